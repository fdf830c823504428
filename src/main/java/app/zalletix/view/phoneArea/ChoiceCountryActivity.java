/*
 * Builds one list row per country object read by TelephonyUtil.readCountries, keeping the objects
 * and the row texts in two parallel lists so a tapped position indexes both; the chosen name and
 * code go back with setResult before the screen finishes.
 */
package app.zalletix.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.utils.TelephonyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries with their area codes; the one tapped goes back as "CountryName" and
 * "AreaCode".
 */
public class ChoiceCountryActivity extends LdyBaseActivity {

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "选择国家和地区");
        // Both lists grow together and only for non-null entries, so row i always belongs to
        // countries.get(i) even when entries are skipped.
        final List<JSONObject> countries = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        JSONArray all = TelephonyUtil.readCountries(this);
        for (int i = 0; i < all.length(); i++) {
            JSONObject country = all.optJSONObject(i);
            if (country != null) {
                countries.add(country);
                // A country with name "China" and code "86" shows as "China +86"; optString gives
                // "" for a missing key.
                rows.add(country.optString("name") + " +" + country.optString("code"));
            }
        }
        ListView list = (ListView) findViewById(R.id.country_lv);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("CountryName", countries.get(position).optString("name"));
                data.putExtra("AreaCode", countries.get(position).optString("code"));
                // RESULT_OK with these extras reaches the screen that started this one for a
                // result.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
