#!/usr/bin/env python3
"""library-r.py APP_R_TXT OUT_DIR AAR_DIR...: writes an R.java for each AAR's package with the symbols of
that AAR's R.txt and the ids that aapt gave them in the app's R.txt."""
import os
import re
import sys

app_symbols = {}
for line in open(sys.argv[1]):
    parts = line.rstrip('\n').split(' ', 3)
    if len(parts) == 4:
        app_symbols[(parts[1], parts[2])] = (parts[0], parts[3])

by_package = {}
for folder in sys.argv[3:]:
    r_txt, manifest = os.path.join(folder, 'R.txt'), os.path.join(folder, 'AndroidManifest.xml')
    if not (os.path.isfile(r_txt) and os.path.getsize(r_txt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if package:
        symbols = by_package.setdefault(package.group(1), set())
        symbols.update(tuple(line.split(' ', 3)[1:3]) for line in open(r_txt) if line.count(' ') >= 3)

for package, symbols in sorted(by_package.items()):
    fields = {}
    for kind, name in sorted(symbols):
        if (kind, name) in app_symbols:
            java_type, value = app_symbols[(kind, name)]
            fields.setdefault(kind, []).append('    public static final %s %s = %s;' % (java_type, name, value))
    folder = os.path.join(sys.argv[2], *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for kind, lines in sorted(fields.items()):
            out.write('  public static final class %s {\n%s\n  }\n' % (kind, '\n'.join(lines)))
        out.write('}\n')
