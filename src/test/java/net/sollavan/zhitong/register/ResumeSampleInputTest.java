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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The text input screen: quick typing is looked up once, and a screen let go of gets no lookup or check answer. */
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

    @Test
    public void emailCheckLeftBeforeItsAnswerDoesNotCrash() throws Exception {
        ResumeSampleInputActivity input = open(ResumeSampleInputActivity.InputType.EMAIL);
        ((EditText) input.findViewById(R.id.resume_input_content)).setText("hr@mail.test");
        input.findViewById(R.id.head_title_other).performClick();
        // The screen goes away (its presenter let go of it) before the server answers the check.
        assertEquals(new ArrayList<>(), crashesAfterLeaving(input));
    }

    @Test
    public void searchLeftWithinTheTypingPauseIsNotLookedUp() throws Exception {
        ResumeSampleInputActivity input = open(ResumeSampleInputActivity.InputType.PROFESSION);
        int sent = BackendServer.received().size();
        ((EditText) input.findViewById(R.id.resume_input_content)).setText("软件");
        // The screen goes away before the 500 ms pause after typing is over.
        assertEquals(new ArrayList<>(), crashesAfterLeaving(input));
        assertEquals(0, lookups(sent).size());
    }

    private static ResumeSampleInputActivity open(ResumeSampleInputActivity.InputType type) {
        TestApp.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeSampleInputActivity.class)
                .putExtras(ResumeSampleInputActivity.newBundle(type, ""));
        return Robolectric.buildActivity(ResumeSampleInputActivity.class, intent).setup().get();
    }

    /** Lets the presenter go of the screen, as a leaving screen does; the crashes until the calls are back. */
    private static List<Throwable> crashesAfterLeaving(ResumeSampleInputActivity input) throws Exception {
        java.lang.reflect.Field presenter = ResumeSampleInputActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        return TestApp.crashesAfter(((net.sollavan.zhitong.register.contract.SimpleInputContract.Presenter) presenter.get(input))::onDetach);
    }

    private static List<String> lookups(int sent) {
        List<String> calls = BackendServer.received();
        return calls.subList(sent, calls.size()).stream().filter(c -> c.startsWith("GET association/"))
                .collect(java.util.stream.Collectors.toList());
    }
}
