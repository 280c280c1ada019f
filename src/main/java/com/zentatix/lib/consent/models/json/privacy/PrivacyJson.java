/*
 * Gathers the parts of one privacy configuration: customisation, components, texts, information,
 * custom categories and custom vendors, plus extra named values. Setting the categories also links
 * each direct subcategory back to its parent, so that link exists only after setCategories runs.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivacyJson {

    private Customisation customisation;
    private Components components;
    private Texts texts;
    private Information information;
    private List<TCCustomCategory> categories;
    private List<TCCustomVendor> vendors;
    /**
     * Starts as an empty HashMap, but setAdditionalProperties stores the caller's map itself, so
     * later changes to that map show up here.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public Components getComponents() {
        return components;
    }

    /**
     * Returns the list stored through setCategories, or null if none was set.
     */
    public List<TCCustomCategory> getCustomCategories() {
        return categories;
    }

    public List<TCCustomVendor> getCustomVendors() {
        return vendors;
    }

    public Customisation getCustomisation() {
        return customisation;
    }

    public Information getInformation() {
        return information;
    }

    public Texts getTexts() {
        return texts;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * A null list throws NullPointerException in the loop, and only one level is linked, so
     * subcategories of a subcategory get no parent from this method.
     */
    public void setCategories(List<TCCustomCategory> categories) {
        this.categories = categories;
        // link each subcategory to its parent category
        for (TCCustomCategory category : categories) {
            if (category.getSubcategories() != null && !category.getSubcategories().isEmpty()) {
                for (TCCustomCategory subCategory : category.getSubcategories()) {
                    subCategory.setParentCategory(category);
                }
            }
        }

    }

    public void setComponents(Components components) {
        this.components = components;
    }

    public void setCustomisation(Customisation customisation) {
        this.customisation = customisation;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public void setTexts(Texts texts) {
        this.texts = texts;
    }

    public void setVendors(List<TCCustomVendor>  vendors) {
        this.vendors = vendors;
    }
}
