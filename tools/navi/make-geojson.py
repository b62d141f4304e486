#!/usr/bin/env python3
"""Writes the small floor maps the app ships with: src/main/assets/{building}mapJson{layer}.geojson (one floor
outline polygon each, with the fill/stroke/zIndex properties the tile renderer reads), and the same files for the
stand-in server's downloads (stubs/server/data/navi/files)."""
import json, os
here = os.path.dirname(os.path.abspath(__file__))
root = os.path.join(here, '..', '..')
# building -> (centre lat, lng), layers (the names app's checkLocalFiles lists)
buildings = {1: ((37.44990, 126.45040), 6), 2: ((37.46830, 126.43330), 7), 3: ((37.45620, 126.44460), 5),
             4: ((37.45200, 126.44000), 1), 5: ((37.46000, 126.43800), 1), 6: ((37.46400, 126.44200), 1)}
colours = ['#e8e0d0', '#d0e0e8', '#d8e8d0', '#e8d0d8', '#e0e0e0', '#f0e8c8', '#c8d8f0']
for b, ((lat, lng), layers) in buildings.items():
    for layer in range(layers):
        d = 0.0012
        ring = [[lng - d, lat - d / 2], [lng + d, lat - d / 2], [lng + d, lat + d / 2], [lng - d, lat + d / 2], [lng - d, lat - d / 2]]
        doc = {"type": "FeatureCollection", "features": [{
            "type": "Feature",
            "properties": {"name": "building %d floor %d" % (b, layer), "fill": colours[layer % len(colours)], "fill-opacity": 1,
                           "stroke": "#808080", "stroke-opacity": 1, "zIndex": "0"},
            "geometry": {"type": "Polygon", "coordinates": [ring]}}]}
        text = json.dumps(doc, separators=(',', ':')) + '\n'
        for folder in (os.path.join(root, 'src', 'main', 'assets'), os.path.join(root, 'stubs', 'server', 'data', 'navi', 'files')):
            os.makedirs(folder, exist_ok=True)
            with open(os.path.join(folder, '%dmapJson%d.geojson' % (b, layer)), 'w') as f:
                f.write(text)
