/*
 * Lets the user pick a province, city and district on three linked wheels and hands the choice
 * back to the calling activity. onCreate binds the views, attaches listeners and then fills the
 * wheels. Moving the province wheel rebuilds the city list, which in turn rebuilds the district
 * list, while moving the city wheel rebuilds only the districts. These updates share the selected
 * province, city, district and zip code fields, which returnResult reads when OK is tapped.
 */
package com.bellara.cascade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldavel.guoxue.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CityActivity extends BaseActivity implements
        View.OnClickListener,OnWheelChangedListener{
    private TextView cancelButton;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initViews();
        setListeners();
        // Runs last because it sets adapters on the wheels that initViews found, and it builds the
        // whole cascade from the first province.
        initData();
    }
    private void initViews(){
        cancelButton = (TextView) findViewById(R.id.cancel);
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        districtWheel = (WheelView) findViewById(R.id.district);
        confirmButton = (TextView) findViewById(R.id.ok);
    }
    private void setListeners() {
        cancelButton.setOnClickListener(this);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton.setOnClickListener(this);
    }
    private void initData() {
        loadProvinces();
        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(
                this, provinces);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCities();
        updateDistricts();
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            // updateDistricts also sets these, since its reset to item 0 fires nothing when the
            // wheel is already there.
            selectedDistrict = cityDistricts.get(selectedCity)[newValue];
            selectedZipCode = districtZipCodes.get(selectedDistrict);
        }

    }
    /**
     * 更新所选城市和区信息
     */
    private void updateDistricts() {
        int currentCityIndex = cityWheel.getCurrentItem();
        // Reads the city from the province's list at the wheel's index, so updateCities must
        // already have set selectedProvince.
        selectedCity = provinceCities.get(selectedProvince)[currentCityIndex];
        String[] cityAreas = cityDistricts.get(selectedCity);
        if (cityAreas == null) {
            // A city with no entry gets one empty item so that index 0 exists, and the selected
            // district then becomes the empty string.
            cityAreas = new String[] { "" };
        }
        ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(
                this, cityAreas);
        districtWheel.setViewAdapter(areaAdapter);
        // Each city change restarts the district wheel at its first item, and the selection fields
        // are set right here rather than left to onChanged.
        districtWheel.setCurrentItem(0);
        selectedDistrict = cityAreas[0];
        selectedZipCode = districtZipCodes.get(selectedDistrict);
    }
    /**
     * 更新城市信息和区信息
     */
    private void updateCities() {
        int currentProvinceIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinces[currentProvinceIndex];
        String[] cities = provinceCities.get(selectedProvince);
        if (cities == null) {
            cities = new String[] { "" };
        }
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(
                this, cities);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        // Called directly so the districts follow the new first city even when the city wheel was
        // already at item 0.
        updateDistricts();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ok:
                returnResult();
                break;
            case R.id.cancel:
                // No setResult call here, so the caller receives the default cancelled result.
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 返回结果给调用者。
     */
    private void returnResult() {
        Intent intent = new Intent();
        // Only province, city and district are returned, and selectedZipCode is left out of the
        // intent.
        intent.putExtra("province", selectedProvince);
        intent.putExtra("city", selectedCity);
        intent.putExtra("district", selectedDistrict);
        setResult(RESULT_OK, intent);
        finish();
    }


}
