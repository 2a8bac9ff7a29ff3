/*
 * Immutable pair of a display name and a drawable resource id, which GalleryAdapter loads and
 * hands on as a list to ImagePagerFragment.
 */
package torsazo.taleemi.calendar;

import java.io.Serializable;

/**
 * Holds a gallery image's name and drawable id. Serializable so a list of them can travel in a
 * fragment's arguments.
 */
public class GalleryItem implements Serializable {

    private String name;
    private int imageId;


    public GalleryItem(String name, int imageId){
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }


    public int getImageId() {
        return imageId;
    }
}
