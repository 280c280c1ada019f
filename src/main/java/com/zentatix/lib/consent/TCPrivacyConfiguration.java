package com.zentatix.lib.consent;

import android.content.Context;

import com.zentatix.lib.core.TCConfigurationFile;
import com.zentatix.lib.core.TCEventManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to detect changes in the TC consent config file
 */

public class TCPrivacyConfiguration extends TCConfigurationFile
{
    TCPrivacyConfiguration(int containerID, int accountID, String offlineName, String versionPath, String remotePath, Context mContext)
    {
        super(containerID, accountID, offlineName, versionPath, remotePath, mContext);
    }

    /**
     * Instantiates a new Tc privacy configuration.
     *
     * @param containerID the container id
     * @param accountID   the account id
     * @param offlineName the offline name
     * @param mContext    the context
     */
    TCPrivacyConfiguration(int containerID, int accountID, String offlineName, Context mContext)
    {
        // Uses "information/version" as the version path and no remote path.
        this(containerID, accountID, offlineName, "information/version", null, mContext);
    }


    /**
     * Test if true boolean.
     * Determine if the string is equal to "true", "yes" or "1"
     *
     * @param value the value
     * @return the boolean
     */
    public static boolean testIfTrue(String value)
    {
        // Locale.ROOT keeps the case folding independent of the device locale, e.g. "TRUE" gives
        // true and "0" or "no" give false; a null value throws.
        String lower = value.toLowerCase(Locale.ROOT);

        return lower.equals("true") || lower.equals("yes") || lower.equals("1");
    }

    /**
     * Category list array list.
     *
     * @param container the container
     * @return the array list
     * @throws JSONException the json exception
     */
    ArrayList<Integer> categoryList(JSONObject container) throws JSONException
    {
        ArrayList<Integer> res = new ArrayList<>();

        // A container without "categories" gives an empty list.
        if(!container.has("categories"))
        {
            return res;
        }

        JSONArray categories = container.getJSONArray("categories");
        for (int i = 0; i < categories.length(); ++i)
        {
            JSONObject category = categories.getJSONObject(i);
            // Top-level and one level of subcategory IDs go into one flat list, e.g. category 1
            // with subcategories 2 and 3 gives [1, 2, 3].
            res.add(category.getInt("ID"));
            if (category.has("subcategories"))
            {
                JSONArray subCategories = category.getJSONArray("subcategories");
                for (int j = 0; j < subCategories.length(); ++j)
                {
                    res.add(subCategories.getJSONObject(j).getInt("ID"));
                }
            }
        }

        return res;
    }

    /**
     * Compare categories boolean.
     * Compare if the two json share the same set of categories (even deep categories)
     *
     * @param oldJSONString the old json string
     * @param newJSONString the new json string
     * @return the boolean
     */
    Boolean compareCategories(String oldJSONString, String newJSONString)
    {
        try
        {
            JSONObject oldJSON = new JSONObject(oldJSONString);
            JSONObject newJSON = new JSONObject(newJSONString);

            ArrayList<Integer> oldCats = categoryList(oldJSON);
            ArrayList<Integer> newCats = categoryList(newJSON);

            // Order is ignored: differing counts mean changed, e.g. [1, 2] against [1, 2, 4].
            Boolean flag = oldCats.size() != newCats.size();

            // removeAll drops every copy of a matching ID; old [1, 2] against new [1, 3] leaves
            // [2], so the result is true.
            oldCats.removeAll(newCats);
            return flag || oldCats.size() > 0;
        }
        catch (JSONException e)
        {
            // JSON that cannot be parsed counts as changed.
            return true;
        }
    }

    /**
     * Reset save boolean.
     * Read the resetSave flag of the new configuration
     *
     * @param newJSONString the new json string
     * @return the boolean
     */
    boolean resetSave(String newJSONString)
    {
        try
        {
            JSONObject newJSON = new JSONObject(newJSONString);

            JSONObject info = newJSON.getJSONObject("information");
            // getString throws when the key is missing, so an absent flag ends in the catch and
            // gives false.
            String resetSave = info.getString("resetSave");
            if (resetSave != null)
            {
                return testIfTrue(resetSave);
            }
        }
        catch (JSONException ignored) { }
        return false;
    }

    /**
     * Significant update boolean.
     * Read the significantChanges flag of the new configuration
     * @param newJSONString the new json string
     * @return the boolean
     */
    boolean significantUpdate(String newJSONString)
    {
        try
        {
            JSONObject newJSON = new JSONObject(newJSONString);
            JSONObject info = newJSON.getJSONObject("information");
            String significantChanges = info.getString("significantChanges");

            return testIfTrue(significantChanges);
        }
        catch (JSONException ignored) { }
        return false;
    }

    /**
     * Specific update boolean.
     * Try to determine if the backend informs to have to deal with a significant update
     * such as a reset save
     * @param oldJSONString the old json string
     * @param newJSONString the new json string
     * @return the boolean
     */
    @Override
    public boolean specificUpdate(String oldJSONString, String newJSONString)
    {
        // Both flags are read before the check so they can be passed to the listeners.
        boolean resetSave = resetSave(newJSONString);
        boolean significantChanges = significantUpdate(newJSONString);

        if (!(compareCategories(oldJSONString, newJSONString) || resetSave || significantChanges))
        {
            return false;
        }

        // Listeners are only notified when categories differ or either flag is set.
        TCEventManager.getInstance().callOnConfigurationChanged(offlineName, resetSave, significantChanges);
        return true;
    }
}
