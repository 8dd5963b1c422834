/*
 * Tests TalAuthClient's credential checks and the state they leave in TalAssessClient. Every
 * callback is recorded as a string in answers, so each test compares the whole sequence. The first
 * test blanks one field per call. The second sends full credentials, expects the licence check to
 * throw before any callback, and then expects an assessment start to report no authorization.
 */
package com.garrora.speech.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.auth.AuthVerifier;
import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.entity.TalSdkParams;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalAuthClientTest {
    /** What the SDK hands back to the caller, as "code msg". */
    private final List<String> answers = new ArrayList<>();

    private void auth(String appId, String appKey, String accessId, String accessKey) {
        // In these cases the callback runs before startAuthPaas returns, since the assertions read
        // answers right afterwards without waiting.
        TalAuthClient.getInstance().startAuthPaas(new TalSdkParams(appId, appKey, accessId, accessKey), new TalAuthCallback() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
    }

    @Test
    public void eachEmptyCredentialIsNamed() {
        auth("", "key", "access", "secret");
        auth("app", "", "access", "secret");
        // A null accessId is refused just like an empty string, with the same code 1101.
        auth("app", "key", null, "secret");
        auth("app", "key", "access", "");
        assertEquals(List.of("1101 please configure appId", "1101 please configure appKey",
                "1101 please configure accessId", "1101 please configure accessKey"), answers);
    }

    /** No licence library here: the check throws to the caller (AiLabUtils turns that into its error 10001). */
    @Test
    public void fullCredentialsReachTheLicenceCheckWhichRefusesAndAssessingStaysLocked() {
        // LinkageError also covers UnsatisfiedLinkError. Finding AuthVerifier on the stack shows
        // the throw came from the licence check and not from an earlier step.
        LinkageError refused = assertThrows(LinkageError.class, () -> auth("app", "key", "access", "secret"));
        assertTrue(Arrays.stream(refused.getStackTrace()).anyMatch(f -> f.getClassName().equals(AuthVerifier.class.getName())));
        assertEquals(List.of(), answers);

        TalAssessClient client = TalAssessClient.getInstance();
        client.setAssessListener(new TalEvaluatorListener() {
            @Override public void onAssessInitialLocalEngine() {}
            @Override public void onVolumeUpdate(int volume) {}
            @Override public void onAssessPartialResults(String partial) {}
            @Override public void onAssessResults(String result) { answers.add("result"); }
            @Override public void onStopListening() {}
            @Override public void onAssessError(int errorCode, String desc) { answers.add(errorCode + " " + desc); }
        });
        // Authorization was never granted, so starting an assessment gives error 1100 through
        // onAssessError and no result.
        client.assessStartListening("{\"text\":\"你好\"}");
        assertEquals(List.of("1100 no authorization"), answers);
    }
}
