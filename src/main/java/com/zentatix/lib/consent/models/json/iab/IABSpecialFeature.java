package com.zentatix.lib.consent.models.json.iab;

/**
 * Category type 3. The constructor writes the inherited fields directly because TCCategory has no
 * setters for name or descriptions.
 */
public class IABSpecialFeature extends TCCategory {

    /**
     * Constructor with specific parameters for the category
     *
     * @param id               id of the special feature
     * @param name             name of the special feature
     * @param description      description of the special feature
     * @param descriptionLegal legal description of the special feature
     */
    public IABSpecialFeature(Integer id, String name, String description, String descriptionLegal) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public int getCategoryType() {
        // Must stay equal to the special feature case in IABVendor.containsCategory.
        return 3;
    }
}
