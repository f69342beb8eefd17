/*
 * Lets the user pick a province, a city and an area on three linked wheels, filled from the
 * "city.json" asset, and returns the choice as the "Provice", "City" and "Area" extras. onCreate
 * loads and parses the JSON once into a province array and two name-keyed maps. After that,
 * updateCities and updateAreas rebuild the lower wheels whenever a higher wheel changes, and they
 * keep currentProvince and currentCity in step with the wheels. Incoming extras with the same
 * three keys preselect the wheels. The confirm button reads the shared fields back into the
 * result.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitiesActivity extends BaseActivity implements OnWheelChangedListener
{
    private WheelView provinceWheel, cityWheel, areaWheel;
    private String[] provinces; // 省
    /**
     * cities maps a province name to its city names; areas maps a city name to its area names. A
     * name missing from either map means the level below has no data, and the wheels then show one
     * blank item.
     */
    private Map cities = new HashMap(), areas = new HashMap(); // 市区，区域
    private String currentProvince; // 当前省
    private String currentCity; // 当前城市
    private String selectedArea = ""; // 当前区域

    private JSONObject cityJson; // 地址json

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cities);
        // parseCities reads cityJson, so loading must come first.
        loadCityJson();

        // 控件
        provinceWheel = (WheelView) findViewById(R.id.wv_city_1);
        cityWheel = (WheelView) findViewById(R.id.wv_city_2);
        areaWheel = (WheelView) findViewById(R.id.wv_city_3);

        // 加载省
        parseCities();
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, provinces);
        provinceWheel.setViewAdapter(adapter);
        // With the "JustBeiJing" extra true the province wheel stays on its current item; without
        // it the user may turn it.
        provinceWheel.setEnabled(!getIntent().getBooleanExtra("JustBeiJing", false));
        // 设置响应事件
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);
        // 设置可见条目数
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        areaWheel.setVisibleItems(5);

        // 更新城市
        updateCities();
        updateAreas();

        // 设置默认值
        String province = getIntent().getStringExtra("Provice");
        if (province != null)
        {
            for (int i = 0; i < provinces.length; i++)
            {
                if (province.equals(provinces[i]))
                {
                    provinceWheel.setCurrentItem(i);
                    break;
                }
            }
        }

        String city = getIntent().getStringExtra("City");
        // The local array shadows the field, hence this.cities. A province with no city list falls
        // back to a single empty name, so the loop finds no match for a non-empty City extra.
        String[] cities = (String[]) this.cities.get(currentProvince);
        if (cities == null)
            cities = new String[] { "" };
        if (city != null)
        {
            for (int i = 0; i < cities.length; i++)
            {
                if (city.equals(cities[i]))
                {
                    cityWheel.setCurrentItem(i);
                    break;
                }
            }
        }

        String area = getIntent().getStringExtra("Area");
        // Same pattern as for cities: currentCity, updated by the city wheel's listener, picks the
        // area list, and a missing list becomes one empty entry.
        String[] areas = (String[]) this.areas.get(currentCity);
        if (areas == null)
            areas = new String[] { "" };
        if (area != null)
        {
            for (int i = 0; i < areas.length; i++)
            {
                if (area.equals(areas[i]))
                {
                    areaWheel.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    // 设置区域
    private void updateAreas()
    {
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = (String[]) this.cities.get(currentProvince);
        // When the province has no city list, currentCity becomes "" and the areas lookup then
        // misses. For example, a province without "c" yields a city wheel and an area wheel that
        // each hold one blank row.
        currentCity = cities == null ? "" : cities[pCurrent];
        String[] areas = (String[]) this.areas.get(currentCity);
        if (areas == null)
            areas = new String[] { "" };
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, areas);
        areaWheel.setViewAdapter(adapter);
        // Every city change resets the area wheel to its first row, so a preselected area has to
        // be applied after the city is set.
        areaWheel.setCurrentItem(0);
    }

    // 设置城市
    private void updateCities()
    {
        int pCurrent = provinceWheel.getCurrentItem();
        currentProvince = provinces[pCurrent];
        String[] cities = (String[]) this.cities.get(currentProvince);
        if (cities == null)
            cities = new String[] { "" };
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, cities);
        cityWheel.setViewAdapter(adapter);
        // Resetting to row 0 before updateAreas means the area list always belongs to the first
        // city of the newly chosen province.
        cityWheel.setCurrentItem(0);
        updateAreas();
    }

    // 解析省市区数据
    private void parseCities()
    {
        try
        {
            // Expected shape: {"citylist":[{"p":province,"c":[{"n":city,"a":[{"s":area}]}]}]};
            // provinces is sized to the whole list up front.
            JSONArray provinceListJson = cityJson.getJSONArray("citylist");
            provinces = new String[provinceListJson.length()];
            for (int i = 0; i < provinceListJson.length(); i++)
            {
                // 省
                JSONObject provinceJson = provinceListJson.getJSONObject(i);
                String province = provinceJson.getString("p");
                provinces[i] = province;

                // 市
                JSONArray cityListJson = null;
                try
                {
                    // getJSONArray throws when "c" is absent. The continue keeps the province name
                    // in provinces but skips cities.put, so that province has no map entry.
                    cityListJson = provinceJson.getJSONArray("c");
                }
                catch (Exception e)
                {
                    // 省下没有市时跳过
                    continue;
                }
                String[] cities = new String[cityListJson.length()];
                for (int j = 0; j < cityListJson.length(); j++)
                {
                    JSONObject cityJson = cityListJson.getJSONObject(j);
                    String city = cityJson.getString("n");
                    cities[j] = city;

                    // 区
                    JSONArray areaListJson = null;
                    try
                    {
                        // Here the city name is already stored in cities[j]; skipping only leaves
                        // that city without an areas entry.
                        areaListJson = cityJson.getJSONArray("a");
                    }
                    catch (Exception e)
                    {
                        // 市下没有区时跳过
                        continue;
                    }
                    String[] areas = new String[areaListJson.length()];
                    for (int k = 0; k < areaListJson.length(); k++)
                    {
                        JSONObject areaJson = areaListJson.getJSONObject(k);
                        String area = areaJson.getString("s");
                        areas[k] = area;
                    }
                    this.areas.put(city, areas);
                }
                this.cities.put(province, cities);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Only the arrays and maps are used after parsing, so the parsed tree is dropped.
        cityJson = null;
    }

    // 加载地址信息
    private void loadCityJson()
    {
        try
        {
            InputStreamReader isr = new InputStreamReader(getResources().getAssets().open("city.json"));
            BufferedReader bufferedReader = new BufferedReader(isr);
            String temp = "";
            String data = "";
            // readLine strips line breaks and the lines are joined with nothing between them; JSON
            // needs no line breaks between its tokens.
            while ((temp = bufferedReader.readLine()) != null)
                data += temp;
            bufferedReader.close();
            isr.close();
            // If reading or parsing fails, cityJson stays null.
            cityJson = new JSONObject(data);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // Only the province and city wheels cascade; the area index is read when the user
        // confirms.
        if (wheel == provinceWheel)
            updateCities();
        else if (wheel == cityWheel)
            updateAreas();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_left:
            finish();
            break;

        case R.id.tv_right:
            // The result uses the same extra keys that onCreate reads, so a caller can pass a
            // previous result back in to preselect it.
            Intent intent = new Intent();
            intent.putExtra("Provice", currentProvince);
            intent.putExtra("City", currentCity);
            // The area is looked up again from currentCity. A city with no area list returns ""
            // instead of indexing into the blank placeholder the wheel shows.
            String[] areas = (String[]) this.areas.get(currentCity);
            if (areas == null)
                selectedArea = "";
            else
                selectedArea = areas[areaWheel.getCurrentItem()];
            intent.putExtra("Area", selectedArea);
            this.setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }
    }
}
