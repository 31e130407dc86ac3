package com.evdenor.myplaybookmlb

import com.evdenor.myplaybookmlb.home.HomePlayerNewsAdapter

/**
 * The news feed list shows the same player news rows as the home screen.
 */
typealias NewsRecyclerAdapter = HomePlayerNewsAdapter
