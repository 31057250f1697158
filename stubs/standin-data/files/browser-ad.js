/* Stand-in for the web ad script that webplus.json names: the web view SDK downloads it at start and injects it into pages of its ad position; it shows no ad, as the ad stand-ins fill none. */
