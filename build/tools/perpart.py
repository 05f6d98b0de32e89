#!/usr/bin/env python3
# Usage (from the project root): build/tools/perpart.py build/excluded-files.txt [part]: per part, how many of its files are still excluded (or list them for one part)
import sys, re, glob, os
ex = set(l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#'))
parts = {}
for f in sorted(glob.glob('../shared/parts/*.md')):
    name = os.path.basename(f)[:-3]
    if name == 'README': continue
    txt = open(f).read().split('under src/main/java:', 1)
    if len(txt) < 2: continue
    parts[name] = [l[2:].strip() for l in txt[1].splitlines() if l.startswith('- ')]
if len(sys.argv) > 2:
    for p in parts[sys.argv[2]]:
        if p in ex: print(p)
else:
    for n, fs in parts.items():
        print(f"{n}: {sum(1 for p in fs if p in ex)}/{len(fs)}")
