/*
 * Hosts PositionListFragment in a minimal FragmentActivity, hands it one parsed JobListBean tree
 * and counts the views in its flow layout. The JSON holds one type with one child, and that child
 * has two leaf jobs. The expected count of 2 matches those leaves, not the middle level.
 */
package net.sollavan.zhitong.register;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The position tags: a job type given to setData shows its jobs as tags. */
@RunWith(RobolectricTestRunner.class)
public class PositionListFragmentTest {

    /**
     * Implements the fragment's listener interface with empty callbacks, as the test only counts
     * views and never taps a tag.
     */
    public static class Host extends FragmentActivity implements PositionListFragment.onReceivePositionListener {
        @Override
        public void onInsert(JobBean jobBean) {
        }

        @Override
        public void onDelete(int position) {
        }
    }

    @Test
    public void setDataShowsTheJobsAsTags() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PositionListFragment fragment = new PositionListFragment();
        // commitNow attaches the fragment synchronously, so its view exists when setData and
        // getView run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // An empty list is passed as setData's second argument.
        fragment.setData(JSON.parseObject("{\"id\":120000,\"name\":\"技术\",\"child\":[{\"id\":120100,\"name\":\"后端开发\",\"child\":"
                + "[{\"id\":120101,\"name\":\"Java\"},{\"id\":120102,\"name\":\"PHP\"}]}]}", JobListBean.class), new ArrayList<>());

        assertEquals(2, ((ViewGroup) fragment.getView().findViewById(R.id.flowLayout)).getChildCount());
    }
}
