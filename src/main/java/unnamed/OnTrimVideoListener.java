/*
 * Told when a trim save begins, before the cut runs.
 */
package unnamed;

public interface OnTrimVideoListener {

    void onTrimStarted();
}
