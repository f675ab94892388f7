package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

/**
 * One goods category of the category tree. Despite its name, cat_id is the list of child
 * categories (a leaf has an empty list), and id is the category's own id. Serializable because a
 * whole category, children included, is passed to ScreenDialogActivity under "data".
 */
public class CategoryData implements Serializable {
    private String id;
    private String name;
    private String logo;
    /**
     * Named after the server's JSON key, which Gson matches by field name, so renaming the field
     * leaves every level's children null.
     */
    private List<CategoryData> cat_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The child categories, not an id.
     */
    public List<CategoryData> getCat_id() {
        return cat_id;
    }
}
