/*
 * Applies one page of deals to MyMoneyFragment's adapter, chosen by the fragment's loadMode: mode
 * 0 replaces the list and mode 1 appends to it. Either way, updateLoadedState then recomputes the
 * all-loaded flag from the reply's total.
 */
package com.obmeza.lantanex.fragment;

import android.util.Log;

import com.obmeza.lantanex.api.model.ProjectList;

import java.util.ArrayList;

class ProjectListUpdateRunnable implements Runnable {
    final ProjectListCallback outer;
    private final ArrayList items;
    private final ProjectList projectList;

    ProjectListUpdateRunnable(ProjectListCallback outer, ArrayList items, ProjectList projectList) {
        this.outer = outer;
        this.items = items;
        this.projectList = projectList;
    }

    @Override
    public void run() {
        switch (outer.owner.loadMode) {
            case 0:
                outer.owner.adapter.setProjects(items);
                outer.owner.updateLoadedState(projectList);
                break;
            case 1:
                ArrayList<ProjectList.ProjectItem> projects = outer.owner.adapter.getProjects();
                // 处理刷新显示重复问题 (清理已有的后一批新数据)
                int lastTimesDisplay = projects.size() % MyMoneyFragment.pageSize;
                Log.d("more", "more: " + lastTimesDisplay);
                if (lastTimesDisplay != 0) {
                    int start = (outer.owner.currentPage - 1) * MyMoneyFragment.pageSize;
                    // Removing from the end keeps the lower indices valid while items are deleted.
                    for (int i = projects.size() - 1; i >= start; i--) {
                        outer.owner.adapter.removeProject(i);
                    }
                }
                // 重新加载最新数据
                outer.owner.adapter.addProjects(items);
                // 更新状态
                outer.owner.updateLoadedState(projectList);
                break;
        }
    }
}
