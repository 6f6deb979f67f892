/*
 * Stand-in for the GameAnalytics SDK, which no registry here serves: the progression statuses
 * that StatManagerImpl reports.
 */
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
	Start, Complete, Fail
}
