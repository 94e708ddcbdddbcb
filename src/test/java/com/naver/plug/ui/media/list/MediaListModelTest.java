package com.naver.plug.ui.media.list;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.moot.api.response.MootResponses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaListModelTest {

    @Test
    public void aPageDeliveredTwiceIsAppendedOnceAndTheLastPageIsKeptOnce() {
        MediaListModel model = new MediaListModel(Menu.Type.IMAGES);
        MediaListModel.onFirstPageLoaded(model, page("{\"next\": {\"mediaNo\": \"2\"}}", 2));
        MediaListModel.onNextPageLoaded(model, page("{\"next\": {\"mediaNo\": \"4\"}}", 2));
        MediaListModel.onNextPageLoaded(model, page("{\"next\": {\"mediaNo\": \"4\"}}", 2));
        assertEquals(4, model.getCount());
        MediaListModel.onNextPageLoaded(model, page("{}", 1));
        MediaListModel.onNextPageLoaded(model, page("{}", 1));
        assertEquals(5, model.getCount());
    }

    static MootResponses.MootMediaResponse page(String paging, int count) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            data.append(i == 0 ? "" : ",").append("{\"postImage\": {\"postNo\": 1, \"url\": \"u\"}}");
        }
        return new Gson().fromJson("{\"paging\": " + paging + ", \"data\": [" + data + "]}",
                MootResponses.MootMediaResponse.class);
    }
}
