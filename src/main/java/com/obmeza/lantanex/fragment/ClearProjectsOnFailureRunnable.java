package com.obmeza.lantanex.fragment;

class ClearProjectsOnFailureRunnable implements Runnable {
    final ProjectListCallback outer;

    ClearProjectsOnFailureRunnable(ProjectListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.adapter.clearProjects();
    }
}
