/*
 * Holds one video's name, path, duration, size and date added as text. Only name and path can be
 * read back, and those are what the adapters show and open.
 */
package unnamed;

/**
 * One video of a list, with the media store's values as text.
 */
public class VideoItem {

    private String name;
    private String path;
    private String duration;
    private String size;
    private String dateAdded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
