/*
 * Models a custom consent category, adding to TCCategory a policy link and text, related vendor
 * ids, an optional parent, child categories and a mandatory flag kept as a string. isMandatory
 * combines the category's own flag with its subcategory tree, and TCCustomVendor.containsCategory
 * reads related_vendors to tie vendors to a category.
 */
package com.zentatix.lib.consent.models.json.privacy;

import com.zentatix.lib.consent.TCPrivacyConfiguration;
import com.zentatix.lib.consent.models.json.iab.TCCategory;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class TCCustomCategory extends TCCategory {

    private String privacy_policy_url;
    private String privacy_policy_text;
    private List<Integer> related_vendors;
    /**
     * Raw flag text, judged only through TCPrivacyConfiguration.testIfTrue and only when the
     * category has no subcategories.
     */
    private String isMandatory;
    private TCCustomCategory parentCategory;
    private List<TCCustomCategory> subcategories;
    private Integer ID;

    /**
     * will return 4 for custom categories
     */
    @Override
    public int getCategoryType() {
        return 4;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Integer getId() {
        // Returns this class's ID field, which setID writes.
        return ID;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TCCustomCategory getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(TCCustomCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    public String getPrivacy_policy_text() {
        return privacy_policy_text;
    }

    public void setPrivacy_policy_text(String privacy_policy_text) {
        this.privacy_policy_text = privacy_policy_text;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public List<Integer> getRelated_vendors() {
        return related_vendors;
    }

    public void setRelated_vendors(List<Integer> related_vendors) {
        this.related_vendors = related_vendors;
    }

    public List<TCCustomCategory> getSubcategories() {
        return subcategories;
    }

    public boolean isMandatory() {
        // A category with a null or empty subcategory list is mandatory when its own flag is
        // non-null and testIfTrue accepts it; once it has subcategories its own flag is ignored.
        boolean mandatorySelf = this.isMandatory != null
                && (this.subcategories == null || this.subcategories.isEmpty())
                && TCPrivacyConfiguration.testIfTrue(this.isMandatory);

        // For a parent, recursion decides: a parent flagged mandatory whose two leaves are not
        // mandatory returns false, while one mandatory leaf anywhere below makes it true.
        boolean mandatorySubcat = this.subcategories != null && !this.subcategories.isEmpty()
                && this.getSubcategories().stream()
                .anyMatch(TCCustomCategory::isMandatory);

        return mandatorySelf || mandatorySubcat;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        // Stores the number as its decimal string, so 1 becomes "1" and passes through the same
        // string check as setIsMandatory(String).
        this.isMandatory = String.valueOf(isMandatory);
    }

    public void setID(Integer id) {
        this.ID = id;
    }

    public boolean isSubCategory() {
        // Depends only on parentCategory being set, not on the parent's subcategories list.
        return this.parentCategory != null;
    }
}
