/*
 * Collects an address and returns it to the caller as an activity result. Tapping the district
 * field opens CityActivity; the province, city and district names it returns fill the field, and
 * the city is also kept on its own. Confirm returns "address" and "city" only when the district
 * text, the detail text and the chosen city are all non-empty.
 */
package com.daldavel.guoxue.business.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bellara.cascade.activity.CityActivity;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;

public class AddressActivity extends BaseActivity {

    /**
     * Assigned by the generated injector, so they are not private.
     */
    EditText mVDistrict;
    EditText mVDetailAddress;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddressActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // city selection request code
                startActivityForResult(new Intent(AddressActivity.this, CityActivity.class),  4128);
            }
        });
    }

    void onBackClick() {
        finish();
    }


    /**
     * Set only by a successful city pick, so confirm fails until one has been made.
     */
    private String city;

    void onConfirmClick() {
        String districtStr = mVDistrict.getText().toString().trim();
        String detailAddressStr = mVDetailAddress.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (DataMatcher.isEmpty(districtStr) || DataMatcher.isEmpty(detailAddressStr)||DataMatcher.isEmpty(city)) {
            showToast("地址不能为空");
        } else {
            Intent intent = new Intent();
            // The two parts are joined with no separator: district "ABC" and detail "No. 5" give
            // "ABCNo. 5".
            intent.putExtra("address", districtStr + detailAddressStr);
            intent.putExtra("city", city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4128:
                if (resultCode == Activity.RESULT_OK) {
                    // Extras are read only on RESULT_OK, so a cancelled pick leaves the field and
                    // city unchanged.
                    String provinceName=data.getStringExtra("province");
                    String cityName=data.getStringExtra("city");
                    String districtName=data.getStringExtra("district");
                    mVDistrict.setText(provinceName+cityName+districtName);
                    city=cityName;
                }
                break;
        }
        // The superclass is called for every request code, including 4128.
        super.onActivityResult(requestCode, resultCode, data);


    }

}
