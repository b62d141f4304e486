#!/usr/bin/env python3
"""Builds src/main/assets/nodeLinkV2.db (the map graph the app ships with) from tools/navi/nodeLinkV2.sql."""
import os, sqlite3, sys
here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(here, '..', '..', 'src', 'main', 'assets', 'nodeLinkV2.db')
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.executescript(open(os.path.join(here, 'nodeLinkV2.sql'), encoding='utf-8').read())
db.commit()
db.close()
