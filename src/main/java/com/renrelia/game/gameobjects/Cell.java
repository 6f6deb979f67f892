/*
 * Models one board cell: a size class, a centre and a quantity of one virus. update grows that
 * quantity toward maximumVirusAmount, invade settles an arriving VirusChunk against the occupant,
 * and initiateMoveTo sends half the quantity out as chunks, so virus flows between cells through
 * chunks. The drawn position and hit test scale with getSizeFactor once the quantity passes the
 * maximum.
 */
package com.renrelia.game.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.HashSet;
import java.util.Set;

public class Cell {

    public static final float CELL_REPRODUCTION_SIZE_FACTOR = 1;
    public static final float CELL_REPRODUCTION_DECREASE_START_POINT = 0.50f;
    public static final float CELL_VIRUS_MAX_FACTOR = 0.5f;

    public static final float NUMBER_OF_CHUNK_POWER = 0.6f;
    public static final int CELL_DETECTION_PADDING = 10;
    public static final Color DEFAULT_COLOR = Color.WHITE;

    /**
     * The value acts as a diameter: getPosition offsets by half of it and isInside uses half as
     * radius.
     */
    public enum Size {

        SMALLEST(100),
        SMALLER(150),
        SMALL(200),
        MEDIUM(250),
        LARGE(300),
        LARGER(350),
        LARGEST(400);

        public int value;

        Size(int value) {
            this.value = value;
        }

        /**
         * Null and unrecognised names both give MEDIUM, and matching is case-sensitive.
         */
        public static Size getFromString(String sizeName) {
            if (sizeName == null) {
                return MEDIUM;
            }
            switch (sizeName) {
                case "smallest":
                    return SMALLEST;
                case "smaller":
                    return SMALLER;
                case "small":
                    return SMALL;
                case "medium":
                    return MEDIUM;
                case "large":
                    return LARGE;
                case "larger":
                    return LARGER;
                case "largest":
                    return LARGEST;
                default:
                    return MEDIUM;
            }
        }
    }

    private boolean selected = false;
    private boolean isSpecial = false;
    private Virus virus;
    private float virusAmount;
    private int maximumVirusAmount;
    private Size size;
    private Vector2 centre;

    public Cell(Size size, Vector2 centre) {
        this(size, centre, null, 0);
    }

    public Cell(Size size, Vector2 centre, Virus virus, int virusAmount) {
        this(size, centre, virus, virusAmount, false);
    }

    public Cell(Size size, Vector2 centre, Boolean isSpecial) {
        this(size, centre, null, 0, isSpecial);
    }

    public Cell(Size size, Vector2 centre, Virus virus, int virusAmount, boolean isSpecial) {
        this.virus = virus;
        this.virusAmount = virusAmount;
        // Half the size value, truncated: MEDIUM 250 gives 125.
        this.maximumVirusAmount = (int)(size.value * CELL_VIRUS_MAX_FACTOR);
        this.size = size;
        this.centre = centre;
        this.isSpecial = isSpecial;
    }

    public void update(float delta) {
        if (hasVirus() && !virus.isNeutral()) {
            // With step A, growth is min(A, 2A(1 - amount/max)): full speed up to half the
            // maximum, then tapering to zero at it and negative above it. E.g. with max 125,
            // amount 50 gains A, 100 gains 0.4A and 150 loses 0.4A. Neutral viruses do not grow.
            float virusReproductionAmount = (size.value * CELL_REPRODUCTION_SIZE_FACTOR * CELL_VIRUS_MAX_FACTOR) / virus.getTimeToReproductionDecreasePoint() * delta;
            float virusReproductionDecreaseStartPoint = - virusReproductionAmount / CELL_VIRUS_MAX_FACTOR;
            float virusReproductionDecreaseRate = virusReproductionDecreaseStartPoint * virusAmount / maximumVirusAmount - virusReproductionDecreaseStartPoint;
            virusAmount += Math.min(virusReproductionAmount, virusReproductionDecreaseRate);
        }
    }

    /**
     * Adds the chunk to the cell; returns true if the chunk takes over a cell
     * that was empty or held another virus.
     */
    public boolean invade(VirusChunk chunk) {
        boolean captured = false;

        // Only a previously null virus counts as captured, so reinforcing a cell with the same
        // virus returns false.
        if (virus == null || virus == chunk.getVirus()) {
            captured = virus == null;
            virus = chunk.getVirus();
            virusAmount += chunk.getAmount();
        } else {
            float strengthRatio = chunk.getVirus().getStrengthRatioCalculated(virus);

            // E.g. with ratio 2, a chunk of 30 against 40 gives 60 > 40, a capture leaving 30 -
            // 40/2 = 10, while a chunk of 10 leaves 40 - 20 = 20; a tie empties the cell without
            // changing the virus.
            if (chunk.getAmount() * strengthRatio > virusAmount) {
                captured = true;
                virus = chunk.getVirus();
                virusAmount = chunk.getAmount() - virusAmount / strengthRatio;
            } else {
                virusAmount -= chunk.getAmount() * strengthRatio;
            }
        }

        return captured;
    }

    public Set<VirusChunk> initiateMoveTo(Cell cellTo) {
        // E.g. amount 41 moves 21; 21^0.6 ≈ 6.2 rounds to 6, and integer division gives chunkSize
        // 3, so seven chunks of 3 are made. Zero amount or non-positive speed yields an empty set.
        int amountToMove = (int) Math.ceil(virusAmount / 2);
        Set<VirusChunk> chunks = new HashSet<>();

        if (amountToMove != 0) {

            int chunksPerBatch = (int) Math.round(Math.pow(amountToMove, NUMBER_OF_CHUNK_POWER));
            float chunkSize = amountToMove / chunksPerBatch;

            while (amountToMove > 0 && virus.getSpeedCalculated() > 0) {
                float actualChunkSize = Math.min(amountToMove, chunkSize);
                chunks.add(new VirusChunk(this, cellTo, virus, actualChunkSize, virus.getSpeedCalculated()));
                virusAmount -= actualChunkSize;

                amountToMove -= actualChunkSize;
            }
        }

        return chunks;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getVirusAmount() {
        return virusAmount;
    }

    public int getMaximumVirusAmount() {
        return maximumVirusAmount;
    }

    public boolean hasVirus() {
        // A zero amount counts as no virus here, though the ownership checks below still see the
        // virus.
        return virus != null && virusAmount != 0;
    }

    public Color getVirusColour() {
        return virus == null ? DEFAULT_COLOR : virus.getColour();
    }

    public Virus getVirus() {
        return virus;
    }

    public int getSize() {
        return size.value;
    }

    public float getSizeFactor() {
        // Never below 1; e.g. 250 on a maximum of 125 doubles the drawn and clickable size.
        return Math.max(1, virusAmount / maximumVirusAmount);
    }

    public Vector2 getCentre() {
        return centre;
    }

    public Vector2 getPosition() {
        float realSize = getSize() * getSizeFactor();
        Vector2 position = getCentre().cpy();
        position.add(-realSize / 2, -realSize / 2);

        return position;
    }

    public int getCoreSize() {
        return getSize() / 4;
    }

    public float distanceTo(Cell cell) {
        return getCentre().dst(cell.getCentre());
    }

    public boolean isInside(float x, float y) {
        float realSize = getSize() * getSizeFactor();

        // E.g. MEDIUM at factor 1 accepts points within 125 + 10 = 135 of the centre.
        return getCentre().dst(x, y) <= realSize / 2 + CELL_DETECTION_PADDING;
    }

    public boolean isOwnedByPlayer() {
        return virus != null && virus.isOwnedByPlayer();
    }

    public boolean isOwnedByEnemy() {
        return virus != null && !virus.isNeutral() && !virus.isOwnedByPlayer();
    }

    public boolean isBlank() {
        return virus == null || virus.isNeutral();
    }
}
