/*
 * A demo screen that fills a NumberPicker with category labels and then exercises fastjson. It
 * serialises a hand-built HomeDto, wraps it in a response envelope and parses a fixed response
 * string into CodeDto, logging each stage. numberPicker is assigned only through
 * DemoActivity$$ViewInjector, and onCreate uses it right after super.onCreate. Both
 * pull-to-refresh callbacks are empty.
 */
package com.daldavel.guoxue.test;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.ActDto;
import com.daldavel.guoxue.api.dto.AdDto;
import com.daldavel.guoxue.api.dto.CodeDto;
import com.daldavel.guoxue.api.dto.HomeDto;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * NumberPick
 * <p/>
 * Demo的代码随处可见
 */
public class DemoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    NumberPicker numberPicker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] array = {"全部", "公务员", "企业家", "学术", "诵读", "大学", "中学", "小学",
                "幼儿园"};
        numberPicker.setMinValue(0);
        // The range 0..length-1 makes each picker value an index into array. With nine labels the
        // picker spans 0 to 8, and value 1 shows the second label.
        numberPicker.setMaxValue(array.length - 1);
        numberPicker.setDisplayedValues(array);

        // Builds sample data for HomeDto: two ad entries with identical fields, one latest
        // activity and one headline.
        List<AdDto> adDtos = new ArrayList<AdDto>();
        AdDto adDto = new AdDto();
        adDto.setId("1");
        adDto.setImg("afjjlafl.jpg");
        adDto.setCategory("0");
        adDto.setDetailId("1");
        adDtos.add(adDto);
        adDto = new AdDto();
        adDto.setId("1");
        adDto.setImg("afjjlafl.jpg");
        adDto.setCategory("0");
        adDto.setDetailId("1");
        adDtos.add(adDto);

        List<ActDto> activities = new ArrayList<ActDto>();
        ActDto activityDto = new ActDto();
        activityDto.setId("2");
        activityDto.setImg("fawfjasfawofjfjf.jpg");
        activityDto.setSummary("afjwqofjwfjawefoiawjfajf");
        activityDto.setTitle("lefjwofjfo");
        activities.add(activityDto);

        List<ActDto> headlines = new ArrayList<ActDto>();
        // A fresh ActDto is created so headlines does not share the object already held by
        // activities.
        activityDto = new ActDto();

        activityDto.setId("2");
        activityDto.setImg("fawfjasfawofjfjf.jpg");
        activityDto.setSummary("afjwqofjwfjawefoiawjfajf");
        activityDto.setTitle("lefjwofjfo");
        headlines.add(activityDto);

        HomeDto homeDto = new HomeDto();
        homeDto.setAds(adDtos);
        homeDto.setLastActs(activities);
        homeDto.setLastHeadline(headlines);
        String homeStr=JSON.toJSONString(homeDto);
        Logger.print(homeStr);
        // Wraps the serialised HomeDto as the only element of a data array, next to res and
        // session fields, to show the shape of a response.
        homeStr="{\"res\":1,\"session\":\"fawfjtegxxguuy\",\"data\":["+homeStr+"]}";
        Logger.print(homeStr);
        // Replaces the built string with a fixed response whose keys differ from HomeDto's; only
        // this string is parsed below.
        homeStr="{\"res\":1,\"session\":\"1299j2e4ql9rcbnojroul5vlq6\",\"data\":[{\"img\":[{\"id\":\"1\",\"app_img_path\":\"http:\\/\\/192.168.1.222\\/upload\\/photo\\/aa.jpg\",\"url_type\":\"0\",\"connect_id\":\"1\"}],\"latestInfo\":[{\"id\":\"1\",\"app_img_path\":\"http:\\/\\/192.168.1.222\\/upload\\/photo\\/aa.jpg\",\"title\":\"ddddddddddddd\",\"app_content\":\"fffffffffffffff\"}],\"latestActivity\":[{\"id\":\"1\",\"title\":\"aa\",\"app_content\":\"fsdfsdafsadf\"}]}]}";
        StringBuilder sb=new StringBuilder();
        sb.append("========解析前========");
        sb.append(homeStr);
        Logger.print(sb.toString());
        // The runtime type of data depends on how CodeDto declares it; here it is only logged as
        // an Object.
        CodeDto codeDto = JSON.parseObject(homeStr, CodeDto.class);
        Object data = codeDto.getData();
        Logger.print(data);
        Logger.print("========解析后========");

    }

    /**
     * Both OnRefreshListener2 callbacks are empty, so a refresh gesture triggers no loading.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
