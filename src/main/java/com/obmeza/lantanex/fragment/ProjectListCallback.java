/*
 * Handles the reply to MyMoneyFragment's project list request, posting all screen work to the UI
 * thread. Every reply first sends the fragment's handler an empty message. A success then posts
 * DismissLoadingRunnable and a failure posts HideLoadingRunnable. Code 0 with a non-null list
 * posts ProjectListUpdateRunnable with that list and the whole reply; a null list leaves the
 * screen unchanged.
 */
package com.obmeza.lantanex.fragment;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.ProjectList;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

class ProjectListCallback implements ApiCallback<ProjectList> {
    final MyMoneyFragment owner;

    ProjectListCallback(MyMoneyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ProjectList list) {
        owner.handler.sendEmptyMessage(0);
        owner.getActivity().runOnUiThread(new DismissLoadingRunnable(this));
        String response = "response: " + list;
        Log.d("getUserProjectListCallback", response);
        // A null reply stops after the handler message and the loading runnable.
        if (list != null) {
            if ("0".equals(String.valueOf(list.code).trim())) {//请求成功
                // list.data is read without its own check, so a code-0 reply must carry a data
                // object.
                ArrayList<ProjectList.ProjectItem> dataList = list.data.list;
                if (dataList != null) {
                    owner.getActivity().runOnUiThread(new ProjectListUpdateRunnable(this, dataList, list));
                }
            } else {
                // Any nonzero code clears the projects; code 6008 does so without showing msg.
                owner.getActivity().runOnUiThread(new ClearProjectsRunnable(this));
                if (!"6008".equals(String.valueOf(list.code).trim())) {
                    String message = list.msg;
                    ToastUtil.show(owner.getActivity(), message);
                }
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException failureReason) {
        owner.handler.sendEmptyMessage(0);
        owner.getActivity().runOnUiThread(new HideLoadingRunnable(this));
        // A failure also clears the projects before the message is shown.
        owner.getActivity().runOnUiThread(new ClearProjectsOnFailureRunnable(this));
        String message = failureReason.getMessage();
        // The failure toasts match the house list: 9999 prompts a network check, 408 stays silent,
        // and any other message reports a busy system.
        if ("9999".equals(message.trim())) {
            ToastUtil.show(owner.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(message.trim())) {

        } else {
            ToastUtil.show(owner.getActivity(), "系统繁忙，请稍后重试");
        }
    }

}
