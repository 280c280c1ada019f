package com.zentatix.lib.consent.models.json.iab;

/**
 * Category type 0. The constructor writes the inherited fields directly because TCCategory has no
 * setters for name or descriptions.
 */
public class IABPurpose extends TCCategory {

    /**
     * Constructor with specific parameters for the category
     *
     * @param id               id of the purpose
     * @param name             name of the purpose
     * @param description      description of the purpose
     * @param descriptionLegal legal description of the purpose
     */
    public IABPurpose(Integer id, String name, String description, String descriptionLegal) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public int getCategoryType() {
        // Must stay equal to the purpose case in IABVendor.containsCategory.
        return 0;
    }
}
