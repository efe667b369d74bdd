package unnamed;

/**
 * A named range; the segment screen reads its start and end in milliseconds.
 */
public class RangeValues {

    private final double start;
    private final double end;

    public RangeValues(String name, int min, int max, double start, double end) {
        this.start = start;
        this.end = end;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }
}
