package net.sollavan.zhitong.register;

import android.content.Intent;
import android.widget.EditText;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The text input screen's suggestions: quick typing is looked up once. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSampleInputTest {

    @Test
    public void quickTypingIsLookedUpOnce() {
        TestApp.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeSampleInputActivity.class)
                .putExtras(ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.PROFESSION, ""));
        ResumeSampleInputActivity input = Robolectric.buildActivity(ResumeSampleInputActivity.class, intent).setup().get();
        int sent = BackendServer.received().size();

        EditText box = input.findViewById(R.id.resume_input_content);
        box.setText("软");
        box.setText("软件");
        box.setText("软件工程");
        TestApp.waitFor(() -> lookups(sent).isEmpty() ? null : true);
        TestApp.settle();

        assertEquals(1, lookups(sent).size());
    }

    private static List<String> lookups(int sent) {
        List<String> calls = BackendServer.received();
        return calls.subList(sent, calls.size()).stream().filter(c -> c.startsWith("GET association/"))
                .collect(java.util.stream.Collectors.toList());
    }
}
