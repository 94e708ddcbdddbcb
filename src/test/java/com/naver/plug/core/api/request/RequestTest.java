package com.naver.plug.core.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;

import com.naver.plug.PlugTesting;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.PlugError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void anErrorAnswerFailsWithTheServersMessageThenFinishes() throws Exception {
        PlugTesting.start();
        List<Object> heard = new ArrayList<>();
        Request.<Responses.PopupInfo>get("/cafe/popups", Responses.PopupInfo.class).param("cafeId", 99)
                .execute(RuntimeEnvironment.getApplication(), new RequestListener<Responses.PopupInfo>() {
                    @Override
                    public void onSuccess(@NonNull Responses.PopupInfo response) {
                        heard.add(response);
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        heard.add(error);
                    }

                    @Override
                    public void onFinally(Responses.PopupInfo response, PlugError error) {
                        heard.add(response);
                    }
                });
        PlugTesting.await(() -> heard.size() == 2);
        PlugError error = (PlugError) heard.get(0);
        assertEquals(404, error.code);
        assertEquals("no cafe 99", error.errorMessage);
        assertNull(heard.get(1));
    }
}
