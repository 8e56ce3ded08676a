#!/usr/bin/env python3
"""Prints res/values/public.xml pinning every resource that R.java names and the res folder defines
to R.java's id, so the committed R.java stays valid for the resources that aapt links.
Usage: public_xml.py R.java RES_DIR"""
import os, re, sys
from xml.sax.saxutils import quoteattr

r_java, res = sys.argv[1], sys.argv[2]

ids, kind = {}, None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-fA-F]+);', line)
    if m and kind:
        ids[(kind, m.group(1))] = m.group(2)

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals', 'drawable': 'drawable'}
defined = {}      # (type, R name) -> name as res writes it
declared_ids = set()
for folder in sorted(os.listdir(res)):
    path = os.path.join(res, folder)
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(path)):
        text = open(os.path.join(path, f), encoding='utf-8', errors='replace').read() \
            if f.endswith('.xml') else ''
        if kind == 'values':
            if f == 'public.xml':
                continue
            for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    defined[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
            for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                defined[(t, name)] = name
                if t == 'id':
                    declared_ids.add(name)
        else:
            defined[(kind, f.split('.')[0])] = f.split('.')[0]
        for name in re.findall(r'"@\+id/([\w.]+)"', text):
            defined[('id', name)] = name

print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (kind, name), res_name in sorted(defined.items()):
    if (kind, name) not in ids:
        continue
    if kind == 'id' and name not in declared_ids:
        print('    <item type="id" name=%s/>' % quoteattr(res_name))
    print('    <public type="%s" name=%s id="%s"/>' % (kind, quoteattr(res_name), ids[(kind, name)]))
print('</resources>')
