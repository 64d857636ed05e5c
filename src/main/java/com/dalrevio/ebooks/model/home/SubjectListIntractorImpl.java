/*
 * Fetches the subject list from the server with a GET request carrying the session id, parses it
 * with Gson into a holder, and passes it to the listener. If the reply cannot be parsed, has no
 * subject list or an empty one, or the request fails, a built-in list of five subjects is
 * delivered instead. The listener therefore gets a non-empty list once per response.
 */
package com.dalrevio.ebooks.model.home;

import com.google.gson.annotations.SerializedName;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class SubjectListIntractorImpl implements SubjectListIntractor {
    SubjectListHolder mDataHolder;

    /**
     * Builds the fallback by pairing each name with the code at the same index, as a fresh list
     * each call. For example, index 2 gives Math with code 3.
     */
    public static List<Subject> getDefaultSubjectList() {
        List<Subject> categoryList = new ArrayList<>();
        String[] category = {"Hindi", "English", "Math", "Physics", "Chemistry"};
        String[] categoryCode = {"1", "2", "3", "4", "5"};
        for (int i = 0; i<5; i++){
            Subject data = new Subject();
            data.setmCategoryName(category[i]);
            data.setmCategoryCode(categoryCode[i]);
            categoryList.add(data);
        }
        return categoryList;
    }

    @Override
    public void getSubjectList(final OnSubjectListLoaded listener) {
        String requestUrl = "subject?sid=" + Ebooks.getmAuthID();

        ServerManager.getInstance().requestDataFromServer(requestUrl, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String requestURL) {
                try {
                    mDataHolder = GsonFactory.getGson().fromJson(response, SubjectListHolder.class);
                    // All three checks must pass before the server's list is used; an empty list
                    // falls through to the defaults.
                    if (mDataHolder != null && mDataHolder.getSubjectList() != null && !mDataHolder.getSubjectList().isEmpty()) {
                        listener.setSubjectList(mDataHolder.getSubjectList());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when parsing throws or yields nothing usable; the return above ensures
                // only one callback per reply.
                listener.setSubjectList(getDefaultSubjectList());
            }

            @Override
            public void onErrorResponse(int errorCode, String error) {
                listener.setSubjectList(getDefaultSubjectList());
            }
        }, "", IServerResponseListener.REQUEST_GET);
    }

    /**
     * Gson target whose field maps the reply's subject key; the empty list from the constructor
     * remains when that key is absent.
     */
    public static class SubjectListHolder{
        @SerializedName("subject")
        List<Subject> subjectList;

        public SubjectListHolder() {
            this.subjectList = new ArrayList<>();
        }

        public List<Subject> getSubjectList() {
            return subjectList;
        }
    }
}
