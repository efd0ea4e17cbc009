package com.obmeza.lantanex.fragment;

class ClearProjectsRunnable implements Runnable {
    final ProjectListCallback outer;

    ClearProjectsRunnable(ProjectListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.adapter.clearProjects();
    }
}
