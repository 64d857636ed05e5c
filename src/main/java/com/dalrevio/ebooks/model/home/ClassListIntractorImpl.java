/*
 * Fetches the class list from the server with a GET request carrying the session id, parses it
 * with Gson into a holder, and hands the list to the listener. If the reply cannot be parsed,
 * holds no list or an empty one, or the request fails, a built-in default list is delivered
 * instead. The listener therefore always receives a non-empty list.
 */
package com.dalrevio.ebooks.model.home;

import com.google.gson.annotations.SerializedName;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ClassListIntractorImpl implements ClassListIntractor {
    ClassDataHolder mDataHolder = null;

    /**
     * Builds the fallback list by pairing each name with the code at the same index and returns a
     * new list on each call. For example, index 1 gives the name 10th with code 1.
     */
    public static List<ClassData> getDefaultClassList() {
        List<ClassData> categoryList = new ArrayList<>();
        String[] category = {"9th", "10th", "12th", "B.Sc", "B.Tech", "MBA"};
        String[] categoryCode = {"9", "1", "2", "3", "4", "5"};
        for (int i = 0; i<6; i++){
            ClassData data = new ClassData();
            data.setmCategoryName(category[i]);
            data.setmCategoryCode(categoryCode[i]);
            categoryList.add(data);
        }
        return categoryList;
    }

    @Override
    public void getClassList(final OnClassListLoaded listener) {
        String requestUrl = "class?sid=" + Ebooks.getmAuthID();

        ServerManager.getInstance().requestDataFromServer(requestUrl, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String requestURL) {
                try {
                    mDataHolder = GsonFactory.getGson().fromJson(response, ClassDataHolder.class);
                    if (mDataHolder != null && mDataHolder.getClassList() != null && !mDataHolder.getClassList().isEmpty()) {
                        listener.setClassList(mDataHolder.getClassList());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when parsing throws or yields no usable list; the early return above
                // keeps the listener from being called twice.
                listener.setClassList(getDefaultClassList());
            }

            @Override
            public void onErrorResponse(int errorCode, String error) {
                listener.setClassList(getDefaultClassList());
            }
        }, "", IServerResponseListener.REQUEST_GET);
    }

    /**
     * Gson target whose field maps the reply's class key; the empty list set in the constructor
     * stays when that key is absent.
     */
    public static class ClassDataHolder {
        @SerializedName("class")
        List<ClassData> classList;

        public ClassDataHolder() {
            this.classList = new ArrayList<>();
        }

        public List<ClassData> getClassList() {
            return classList;
        }
    }

}
