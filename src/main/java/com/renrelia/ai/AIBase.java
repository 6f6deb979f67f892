/*
 * Shared toolkit for computer opponents, each of which controls one virus. It keeps the game world
 * and the virus taken from the starting cell, sorts level cells and travelling chunks into allied
 * or enemy by comparing virus references, and issues attacks through the world. Subclasses
 * override update, call this version first and act only when it returns true. They then combine
 * the queries here with triggerAttack, globalAttack and defendCell. Every query rebuilds its
 * result from the world on each call, and nothing is cached.
 */
package com.renrelia.ai;

import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Virus;
import com.renrelia.game.gameobjects.VirusChunk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class AIBase {

    private static final float REACTION_TIME = 0.1f;

    private float timer = 0;

    private GameWorld world;
    private Virus virus;


    public AIBase(GameWorld world, Cell cellAI) {
        this.world = world;
        // The virus is read once here and not re-read from the cell afterwards, so all later ally
        // and enemy tests compare against this exact object.
        this.virus = cellAI.getVirus();
    }

    /**
     * Throttle: adds dt to the timer and returns true at most once per REACTION_TIME. For example,
     * with dt 0.03 the calls return false three times (0.03, 0.06, 0.09) and then true at 0.12.
     */
    public boolean update(float dt) {
        // Action only after a given time
        timer += dt;
        if (timer < REACTION_TIME)
            return false;
        // Resetting to zero instead of subtracting REACTION_TIME drops the overshoot, so the real
        // interval can be longer than REACTION_TIME.
        timer = 0;
        return true;
    }



    protected void triggerAttack(Cell from, Cell to) {
        world.cellAttack(from, to);
    }

    protected boolean isAlliedCell(Cell cell) {
        if (!cell.hasVirus())
            return false;
        return (cell.getVirus() == virus);
    }

    protected List<Cell> getEmptyCells() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        for (Cell c : world.getLevel().getCells()) {
            // isUnderAttack only looks at this AI's own chunks, so a cell we are already infecting
            // is not offered again, while cells targeted only by enemies still count as empty.
            if (!c.hasVirus() && !isUnderAttack(c))
                cells.add(c);
        }
        return cells;
    }

    protected Collection<Cell> getEnemyCells() {
        HashSet<Cell> cells = new HashSet<Cell>();
        for (Cell c : world.getLevel().getCells()) {
            if (c.hasVirus() && !isAlliedCell(c))
                cells.add(c);
        }
        return cells;
    }

    protected Collection<Cell> getAlliedCells() {
        HashSet<Cell> cells = new HashSet<Cell>();
        for (Cell c : world.getLevel().getCells()) {
            if (isAlliedCell(c))
                cells.add(c);
        }
        return cells;
    }

    /**
     * Null when there is no enemy cell; the strict comparison keeps the first of equally weak
     * cells in the HashSet's unspecified iteration order.
     */
    protected Cell getWeakestEnemyCell() {
        Cell minCell = null;
        for (Cell c : getEnemyCells()) {
            // Trivial search for min value
            if (minCell == null || minCell.getVirusAmount() > c.getVirusAmount()) {
                minCell = c;
            }
        }
        return minCell;
    }

    protected Cell getStrongestEnemyCell() {
        Cell maxCell = null;
        for (Cell c : getEnemyCells()) {
            // Trivial search for max value
            if (maxCell == null || maxCell.getVirusAmount() < c.getVirusAmount()) {
                maxCell = c;
            }
        }
        return maxCell;
    }

    protected Collection<VirusChunk> getEnemyVirusChunks() {
        HashSet<VirusChunk> chunks = new HashSet<VirusChunk>();
        for (VirusChunk vc : world.getVirusChunks()) {
            if (vc.getVirus() != virus)
                chunks.add(vc);
        }
        return chunks;
    }

    protected Collection<VirusChunk> getAllyVirusChunks() {
        HashSet<VirusChunk> chunks = new HashSet<VirusChunk>();
        for (VirusChunk vc : world.getVirusChunks()) {
            if (vc.getVirus() == virus)
                chunks.add(vc);
        }
        return chunks;
    }

    /**
     * Returns the sum of the virus amounts of all allied cells.
     * @return Virus amount
     */
    protected float getTotalPower() {
        int totalPower = 0;
        for (Cell v : getAlliedCells())
            totalPower += v.getVirusAmount();
        return totalPower;
    }

    /**
     * Returns the sum of the max virus amounts of all allied cells.
     * @return Virus amount
     */
    protected int getTotalMaximumPower() {
        int totalPower = 0;
        for (Cell v : getAlliedCells())
            totalPower += v.getMaximumVirusAmount();
        return totalPower;
    }

    protected boolean isUnderAttack(Cell cell) {
        for (VirusChunk vc : world.getVirusChunks()) {
            if (vc.getVirus() == virus && vc.getTarget() == cell)
                return true;
        }
        return false;
    }

    protected int getAlliedChunksTowardsTarget(Cell target) {
        int nbAttackTo = 0;
        for (VirusChunk vc : getAllyVirusChunks()) {
            if (vc.getTarget().equals(target))
                nbAttackTo ++;
        }
        return nbAttackTo;
    }

    protected int getEnemyChunksTowardsTarget(Cell target) {
        int nbAttackTo = 0;
        for (VirusChunk vc : getEnemyVirusChunks()) {
            if (vc.getTarget().equals(target))
                nbAttackTo ++;
        }
        return nbAttackTo;
    }

    protected void globalAttack(Cell to) {
        for (Cell vs : getAlliedCells()) {
            world.cellAttack(vs, to);
        }
    }

    /**
     * Copies the input into a new list and sorts it nearest first by distance from target, leaving
     * the input untouched; Collections.sort is stable, so equal distances keep the input's order.
     */
    protected List<Cell> getSortedClosestCellsToTarget(Collection<Cell> cells, final Cell target) {
        ArrayList<Cell> sortedCells = new ArrayList<Cell>(cells);
        Collections.sort(sortedCells, new Comparator<Cell>() {
            @Override
            public int compare(Cell first, Cell second) {
                return Float.compare(target.distanceTo(first), target.distanceTo(second));
            }
        });
        return sortedCells;
    }

    /**
     * Reinforces cellDest from the nearest allied cells whose amount exceeds ratio_for_help of
     * their own maximum, skipping cellDest itself; for example, ratio 0.2 with a maximum of 100
     * needs more than 20. If fewer than nbDefenders qualify, only those send.
     */
    protected void defendCell(Cell cellDest, float ratio_for_help, int nbDefenders) {
        HashSet<Cell> allies = new HashSet<Cell>();
        for (Cell vs : getSortedClosestCellsToTarget(getAlliedCells(), cellDest)) {
            if (vs.equals(cellDest))
                continue;
            if (vs.getVirusAmount() > vs.getMaximumVirusAmount() * ratio_for_help)
                allies.add(vs);
            if (allies.size() >= nbDefenders)
                break;
        }
        for (Cell def : allies) {
            world.cellAttack(def, cellDest);
        }
    }

    /**
     * Candidates are sorted by distance, but the loop scans every empty cell, so the result is the
     * largest empty cell overall; distance only breaks ties, because the strict comparison keeps
     * the nearer of equal sizes.
     */
    protected Cell getBiggestClosestEmptyCell(Cell cell) {
        List<Cell> emptyCells = getSortedClosestCellsToTarget(getEmptyCells(), cell);
        if (emptyCells.size() == 0)
            return null;
        // Selection of biggest cell
        Cell maxcell = emptyCells.get(0);
        for (Cell c : emptyCells) {
            if (c.getSize() > maxcell.getSize())
                maxcell = c;
        }
        return maxcell;
    }
}
