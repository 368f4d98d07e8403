/*
 * Registers with the default EventBus in onCreate, immediately posts two Message events and shows
 * each text as a toast from onEvent, then unregisters in onDestroy. Registration has to come
 * before the posts, or no subscriber would receive them.
 */
package com.daldavel.guoxue.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

/**
 * EventBus
 *
 */
public class EventBusActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // Posts are made on the main thread, so onEvent runs in order inside each post call,
        // post_1 before post_2.
        EventBus.getDefault().post(new Message("post_1"));
        EventBus.getDefault().post(new Message("post_2"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    //由 EventBus 按方法名 onEvent 回调
    public void onEvent(Message event) {
        Toast.makeText(this, event.text, Toast.LENGTH_SHORT).show();
    }
}
