#!/usr/bin/env python3
"""Builds nodeLinkV2.db (the map graph the app ships with, src/main/assets, and the stand-in server's download copy)
from tools/navi/nodeLinkV2.sql."""
import os, sqlite3, sys
here = os.path.dirname(os.path.abspath(__file__))
outs = sys.argv[1:] or [os.path.join(here, "..", "..", "src", "main", "assets", "nodeLinkV2.db"),
        os.path.join(here, "..", "..", "stubs", "server", "data", "navi", "files", "nodeLinkV2.db")]
for out in outs:
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.executescript(open(os.path.join(here, 'nodeLinkV2.sql'), encoding='utf-8').read())
    db.commit()
    db.close()
