// Stand-in for the pull-to-refresh library's (shrunk) load-more listener; no registry serves the
// library.
package com.stay.pull.lib;

public interface a_2 {
    void onLoadMore();
}
