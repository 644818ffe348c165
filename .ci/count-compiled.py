#!/usr/bin/env python3
"""Prints 'first-commit classes compiled: N of M'.
M: the classes of the first commit (each .java/.kt file under src/main/java; the pieces A.2.java ... count
as their class A). N: those whose .class file the build made. usage: count-compiled.py CLASSES_DIR"""
import re, subprocess, sys, os

classes = sys.argv[1]
first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
paths = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'], capture_output=True,
                       text=True).stdout.split('\n')
seen, made = set(), set()
for p in paths:
    m = re.match(r'src/main/java/(.*/)?([^/.]+)(\.\d+)?\.(java|kt)$', p)
    if not m:
        continue
    text = subprocess.run(['git', 'show', f'{first}:{p}'], capture_output=True, text=True).stdout
    pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    name = (pkg.group(1).replace('.', '/') + '/' if pkg else '') + m.group(2)
    seen.add(name)
    if os.path.exists(f'{classes}/{name}.class') or os.path.exists(f'{classes}/{name}Kt.class'):
        made.add(name)
print(f'first-commit classes compiled: {len(made)} of {len(seen)}')
