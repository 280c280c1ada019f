package com.zentatix.lib.consent.models.json.iab;

import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;

/**
 * Abstract parent class to represent a category as defined for TC
 */
public abstract class TCCategory implements Comparable<TCCategory> {

    /**
     * Id of the category
     */
    protected Integer id;

    /**
     * Name of the category
     */
    protected String name;

    /**
     * Description of the category
     */
    protected String description;

    /**
     * Legal description of the category
     */
    protected String descriptionLegal;

    /**
     * Getter description
     * @return description of the category
     */
    public String getDescription() {
        return description;
    }

    /**
     * Getter legal description
     * @return legal description of the category
     */
    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    /**
     * Getter id
     * @return id of the category
     */
    public Integer getId() {
        return id;
    }

    /**
     * Getter name
     * @return name of the category
     */
    public String getName() {
        return name;
    }

    /**
     * Type of this category: 0 purpose, 1 special purpose, 2 feature, 3 special feature
     */
    public abstract int getCategoryType();

    /**
     * @return true if this category is a custom category
     */
    public boolean isCustomCategory() { return this instanceof TCCustomCategory; }

    /**
     * Exact opposite of isCustomCategory: every category that is not custom counts as IAB.
     */
    public boolean isIabCategory() { return !(this instanceof TCCustomCategory); }

    /**
     * Setter id
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Orders by id only, ascending. Categories of different types that share an id compare as
     * equal.
     */
    @Override
    public int compareTo(TCCategory category) {
        return this.getId().compareTo(category.getId());
    }
}
