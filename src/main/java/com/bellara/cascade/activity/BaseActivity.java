/*
 * Parses the bundled province XML with a pull parser into three name-keyed lookup maps, then seeds
 * the current selection from the first entry at each level. The three lists gather names for the
 * element currently open. On each closing city or province tag their contents are copied into an
 * array in the matching map, so the lists can be cleared and reused for the next element. A
 * subclass must call loadProvinces before reading provinces or the selected fields, since
 * provinces stays null until then. Because every map is keyed by name alone, a later city or
 * district with the same name overwrites the earlier entry.
 */
package com.bellara.cascade.activity;

import android.app.Activity;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the province, city and district data of the picker, read from assets/province_data.xml
 * by loadProvinces, and the names currently picked.
 */
public class BaseActivity extends Activity {
    /**
     * 所有省
     */
    protected String[] provinces;
    /**
     * 省名 -> 该省的市
     */
    protected Map<String, String[]> provinceCities = new HashMap<String, String[]>();
    /**
     * 市名 -> 该市的区
     */
    protected Map<String, String[]> cityDistricts = new HashMap<String, String[]>();
    /**
     * 区名 -> 邮编
     */
    protected Map<String, String> districtZipCodes = new HashMap<String, String>();

    /**
     * All four stay null until loadProvinces runs. Each one also stays null when the level above
     * it has no children, so a city with no districts leaves selectedDistrict and selectedZipCode
     * null.
     */
    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedDistrict;
    protected String selectedZipCode;

    /**
     * 解析省市区数据。Afterwards the selected fields hold the first province, its first city, that
     * city's first district and its zip code, which is what the wheels show at index 0.
     */
    protected void loadProvinces() {
        // These are scratch buffers, not results. A list is cleared when its parent element opens
        // and copied out when that parent closes.
        List<String> provinceList = new ArrayList<String>();
        List<String> cityList = new ArrayList<String>();
        List<String> districtList = new ArrayList<String>();
        // These hold the name of the most recently opened province and city. That name becomes the
        // map key when the matching end tag arrives.
        String province = null;
        String city = null;
        InputStream input = null;
        try {
            // If opening the asset or parsing fails, the catch blocks only print the error. The
            // method then goes on with whatever was parsed so far: nothing if open failed, or a
            // partial list if parsing broke midway.
            input = getAssets().open("province_data.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("province".equals(tag)) {
                        // A missing name attribute gives null here, and HashMap accepts it as a
                        // key.
                        province = parser.getAttributeValue(null, "name");
                        provinceList.add(province);
                        // Clearing at the start tag rather than the end tag keeps the previous
                        // province's cities out of this one's array.
                        cityList.clear();
                    } else if ("city".equals(tag)) {
                        city = parser.getAttributeValue(null, "name");
                        cityList.add(city);
                        districtList.clear();
                    } else if ("district".equals(tag)) {
                        String district = parser.getAttributeValue(null, "name");
                        districtList.add(district);
                        // A district with no zipcode attribute stores null. A second district with
                        // the same name replaces the first one's zip.
                        districtZipCodes.put(district, parser.getAttributeValue(null, "zipcode"));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String tag = parser.getName();
                    // An element with no children gets no entry, so the picker sees null, as for a
                    // name missing from the file.
                    if ("city".equals(tag) && !districtList.isEmpty()) {
                        // toArray copies the names, so clearing districtList at the next city
                        // start leaves this stored array unchanged.
                        cityDistricts.put(city, districtList.toArray(new String[districtList.size()]));
                    } else if ("province".equals(tag) && !cityList.isEmpty()) {
                        provinceCities.put(province, cityList.toArray(new String[cityList.size()]));
                    }
                }
                // next() moves on to the following event; text and other events are skipped by the
                // checks above.
                event = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs after the finally block even when an exception was caught, so provinces is
        // never null once the method returns. For example, a failed open gives an empty array of
        // length 0, and then nothing is selected.
        provinces = provinceList.toArray(new String[provinceList.size()]);

        // 默认选中第一个省、市、区
        if (provinces.length > 0) {
            selectedProvince = provinces[0];
            String[] cities = provinceCities.get(selectedProvince);
            if (cities != null && cities.length > 0) {
                selectedCity = cities[0];
                String[] districts = cityDistricts.get(selectedCity);
                if (districts != null && districts.length > 0) {
                    selectedDistrict = districts[0];
                    selectedZipCode = districtZipCodes.get(selectedDistrict);
                }
            }
        }
    }
}
