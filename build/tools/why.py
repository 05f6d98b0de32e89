#!/usr/bin/env python3
# Prints, for each file on build/excluded-files.txt, why it is still left out (markdown list, for README).
# Run from the project root after a build (it reads target/aars and target/generated-sources/r).
import os, re, sys, zipfile, glob
root = sys.argv[1] if len(sys.argv) > 1 else '.'
os.chdir(root)
ex = [l.strip() for l in open('build/excluded-files.txt') if l.strip() and not l.startswith('#')]
exset = set(ex)
notes = {}   # build/why-notes.tsv: path<TAB>the exact reason, where one was found by hand
if os.path.exists('build/why-notes.tsv'):
    for l in open('build/why-notes.tsv'):
        if '\t' in l: notes[l.split('\t', 1)[0].strip()] = l.split('\t', 1)[1].strip()
defined = {}   # fqn -> path
pkg_of = {}
def scan(base, rel):
    src = open(os.path.join(base, rel), encoding='utf-8', errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[rel] = pkg
    names = {os.path.basename(rel).split('.')[0]}
    names.update(re.findall(r'^(?:public |internal |private |abstract |open |final |data |sealed |enum |annotation |inline |value )*(?:class|interface|object|enum class|annotation class|typealias)\s+(\w+)', src, re.M))
    names.update(re.findall(r'^\s*(?:@\S+\s+)*(?:public |internal |private |inline |suspend )*(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)', src, re.M))
    for n in names:
        defined.setdefault(pkg + '.' + n, rel)
    return src
srcs = {}
for base in ('src/main/java', 'stubs'):
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                rel = os.path.relpath(os.path.join(dp, f), base)
                s = scan(base, rel)
                if base == 'src/main/java': srcs[rel] = s
for d in glob.glob('target/generated-sources/r/**/R.java', recursive=True):
    p = os.path.relpath(os.path.dirname(d), 'target/generated-sources/r').replace('/', '.')
    defined[p + '.R'] = None; defined[p + '.R2'] = None
import subprocess, tempfile
cpf = tempfile.mktemp()
subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf], capture_output=True)
jars = [p for p in open(cpf).read().strip().split(':') if p.endswith('.jar')]
jars += glob.glob('target/aars/*/classes.jar') + glob.glob('target/aars/*/libs/*.jar')
libpk = set()
for j in jars:
    try:
        for n in zipfile.ZipFile(j).namelist():
            if n.endswith('.class'):
                c = n[:-6].replace('/', '.').split('$')[0]
                defined.setdefault(c, None); libpk.add(c.rsplit('.', 1)[0])
    except Exception:
        pass
out = []
for rel in ex:
    s = srcs.get(rel)
    if s is None:
        out.append(f'- `{rel}`: not found'); continue
    imps = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', s, re.M)
    missing, waits = [], []
    for i in imps:
        parts = i.split('.')
        hit = None
        for k in range(len(parts), 1, -1):
            q = '.'.join(parts[:k])
            if q in defined: hit = q; break
        if hit is None:
            if i.startswith(('java.', 'javax.', 'kotlin.', 'org.w3c.', 'org.xml.')) or i.rsplit('.', 1)[0] in libpk: continue
            missing.append(i)
        elif defined[hit] in exset and defined[hit] != rel:
            waits.append(hit)
    if rel in notes:
        out.append(f'- `{rel}`: {notes[rel]}')
    elif missing:
        out.append(f'- `{rel}`: needs classes that no file holds yet: ' + ', '.join(sorted(set(missing))[:6]) + (' ...' if len(set(missing)) > 6 else ''))
    elif waits:
        out.append(f'- `{rel}`: waits on files still left out: ' + ', '.join(sorted(set(waits))[:4]) + (' ...' if len(set(waits)) > 4 else ''))
    else:
        out.append(f'- `{rel}`: its imports resolve, but members, same-package classes or resources that it uses are still missing')
print('\n'.join(out))
