package com.zentatix.lib.consent.models.json.iab;

/**
 * Category type 1. The constructor writes the inherited fields directly because TCCategory has no
 * setters for name or descriptions.
 */
public class IABSpecialPurpose extends TCCategory {

    /**
     * Constructor with specific parameters for the category
     *
     * @param id               id of the special purpose
     * @param name             name of the special purpose
     * @param description      description of the special purpose
     * @param descriptionLegal legal description of the special purpose
     */
    public IABSpecialPurpose(Integer id, String name, String description, String descriptionLegal) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public int getCategoryType() {
        // Must stay equal to the special purpose case in IABVendor.containsCategory.
        return 1;
    }
}
