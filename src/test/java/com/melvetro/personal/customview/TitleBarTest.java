package com.melvetro.personal.customview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarTest {

    @Test
    public void headShowsTitleAndHidesUnusedParts() {
        Application app = RuntimeEnvironment.getApplication();
        View head = LayoutInflater.from(app).inflate(R.layout.common_head, null);
        TitleBar.create(head, R.string.my_job, true, R.drawable.ic_head_back);
        assertEquals(app.getString(R.string.my_job), ((TextView) head.findViewById(R.id.common_head_title_tv)).getText().toString());
        assertEquals(View.INVISIBLE, head.findViewById(R.id.common_head_right_tv).getVisibility());
    }
}
