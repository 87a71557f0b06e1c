/*
 * Shows the four candle skins in a grid and, on a tap, stores what the adapter gives for the
 * tapped position under "candle_type", then closes. The adapter is built from three lists matched
 * by position: labels, pictures and the names the main screen loads. The click listener reads the
 * preferences field that onCreate set, so clicks rely on onCreate having run first.
 */
package com.dalbemex.satvir.candle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalbemex.satvir.candle.helper.CustomGridViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseCandleActivity extends Activity
{
    private SharedPreferences preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_candle);
        // The file name and mode are the ones the tests read back through
        // CandleMainActivityTest.prefs(), so a value written here is what the main screen finds
        // when it starts again.
        preference = getSharedPreferences("SharePreference", Context.MODE_PRIVATE);

        // One cell a skin: its label, its picture, and the name CandleMainActivity loads it by.
        ArrayList<String> listOptions = new ArrayList<String>(Arrays.asList("Skin 1", "Skin 2", "Skin 3", "Skin 4"));
        ArrayList<Integer> listOptionsLogo = new ArrayList<Integer>(Arrays.asList(R.drawable.skin1_candle,
                R.drawable.skin2_candle, R.drawable.skin3_candle, R.drawable.skin4_candle));
        ArrayList<String> hiddenNameValue = new ArrayList<String>(Arrays.asList("skin1_candle", "skin2_candle",
                "skin3_candle", "skin4_candle"));
        final CustomGridViewAdapter adapter = new CustomGridViewAdapter(this, listOptions, listOptionsLogo, hiddenNameValue);

        GridView candleGridView = (GridView) findViewById(R.id.candleGridView);
        candleGridView.setAdapter(adapter);
        candleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The main screen reads the skin again in onStart, when it shows once more.
                preference.edit().putString("candle_type", adapter.getItem(position)).commit();
                // commit() writes synchronously before finish() returns to the screen underneath,
                // so the new skin is stored by the time that screen starts again.
                finish();
            }
        });
    }
}
