package com.zentatix.lib.consent.models.json.iab;

/**
 * Category type 2. The constructor writes the inherited fields directly because TCCategory has no
 * setters for name or descriptions.
 */
public class IABFeature extends TCCategory {

    /**
     * Constructor with specific parameters for the category
     *
     * @param id               id of the feature
     * @param name             name of the feature
     * @param description      description of the feature
     * @param descriptionLegal legal description of the feature
     */
    public IABFeature(Integer id, String name, String description, String descriptionLegal) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public int getCategoryType() {
        // Must stay equal to the feature case in IABVendor.containsCategory.
        return 2;
    }
}
