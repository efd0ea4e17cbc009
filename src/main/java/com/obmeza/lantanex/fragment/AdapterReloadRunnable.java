package com.obmeza.lantanex.fragment;

class AdapterReloadRunnable implements Runnable {
    final ProjectListCallback outer;

    AdapterReloadRunnable(ProjectListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.adapter.clearProjects();
    }
}
