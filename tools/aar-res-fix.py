#!/usr/bin/env python3
"""Rewrites unpacked AAR res folders in place so that Debian's aapt (v1) links them against framework-res.apk (API 29)."""
import os
import re
import shutil
import sys

MAX_API = 29
folders = [d for d in sys.argv[1:] if os.path.isdir(d)]

for res in folders:
    for sub in os.listdir(res):
        qualifier = re.search(r'-v(\d+)(-|$)', sub)
        if qualifier and int(qualifier.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, sub))

xml_files = [os.path.join(root, name) for res in folders for root, _, names in os.walk(res)
             for name in names if name.endswith('.xml')]
contents = {path: open(path, encoding='utf-8').read() for path in xml_files}

macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
for text in contents.values():
    for name, value in macro_re.findall(text):
        macros[name] = value.strip()
for _ in range(5):
    macros = {name: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), value)
              for name, value in macros.items()}

for path, text in contents.items():
    fixed = macro_re.sub('', text)
    fixed = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], fixed)
    if '/values' in path:
        fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r'<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)
        fixed = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        fixed = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', fixed)
        if '<attr name="android:lStar"/>' in fixed:
            # API 29 has no android:lStar; an app attr keeps the styleable field that core's code reads
            fixed = fixed.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
            with open(os.path.join(os.path.dirname(path), 'lstar_attr.xml'), 'w') as out:
                out.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as out:
            out.write(fixed)

for res in folders:
    used, declared = set(), set()
    for root, _, names in os.walk(res):
        for name in names:
            if name.endswith('.xml'):
                text = open(os.path.join(root, name), encoding='utf-8').read()
                used |= set(re.findall(r'@\+?id/([\w.]+)', text))
                declared |= set(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text))
                declared |= set(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text))
    if used - declared:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'declared_ids.xml'), 'w') as out:
            out.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(used - declared))
                      + '</resources>\n')
