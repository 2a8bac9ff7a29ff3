/*
 * Holds a category id and name, fixed at construction; CategoryAdapter hands the id to
 * GalleryFragment.
 */
package torsazo.taleemi.calendar;

public class CategoryItem {

    private int id;
    private String name;


    public CategoryItem(int id, String name){
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }


    public String getName() {
        return name;
    }
}
