#!/usr/bin/env python3
"""Android side of the Maven build, run in generate-sources.

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go into target/classes (androidx.test:monitor, a test AAR, into target/test-classes),
   its res/ into target/aar/<name>/res, rewritten so that Debian's aapt v1 reads it.
2. Links src/main/res with every AAR's res against Debian's framework-res.apk: R.java for the app's
   package and every other R package the code imports, and target/resources.ap_ for Robolectric.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
4. Builds the stand-ins of the native engines (stubs/native) into target/native.
"""
import glob
import io
import os
import re
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.calvotro.daysmatter.cosmi'
# R packages that the code imports beside the app's own and the AARs' packages.
CODE_PACKAGES = ['com.calvotro.daysmatter', 'com.calvotro.clover_app', 'com.calvotro.clover_cloud',
                 'com.calvotro.clover_common', 'com.calvotro.clhaze', 'butterknife']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')


def unzip_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            fn = info.filename
            if fn.endswith('/') or re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', fn):
                continue
            z.extract(info, dest)


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag)
            if not name:
                return tag
            if name.group(1) in seen:
                return ''
            seen.add(name.group(1))
            if name.group(1).startswith('android:'):
                tag = re.sub(r'\s+format="[^"]*"', '', tag)
            return tag
        return re.sub(r'<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(TARGET, 'aar', name)
    stamp = os.path.join(dest, '.unpacked')
    classes = os.path.join(TARGET, 'test-classes' if name.startswith('monitor-') else 'classes')
    if os.path.exists(stamp) and os.path.exists(os.path.join(classes, '.aar-' + name)):
        return dest
    os.makedirs(dest, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for info in z.infolist():
            fn = info.filename
            if fn.startswith('res/') or fn == 'AndroidManifest.xml':
                z.extract(info, dest)
            elif fn == 'classes.jar' or (fn.startswith('libs/') and fn.endswith('.jar')):
                unzip_jar(z.read(info), classes)
    for folders, rewrite in (('values*', rewrite_values), ('layout*', lambda t: t.replace('"@id/', '"@+id/'))):
        for f in glob.glob(os.path.join(dest, 'res', folders, '*.xml')):
            text = open(f, encoding='utf-8').read()
            new = rewrite(text)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)
    open(stamp, 'w').close()
    open(os.path.join(classes, '.aar-' + name), 'w').close()
    return dest


def newest(paths):
    t = 0
    for p in paths:
        if not os.path.exists(p):
            continue
        for dirpath, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(dirpath, f)))
    return t


def main():
    aars = sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar')))
    dirs = [unpack(a) for a in aars]
    res_dirs = [os.path.join(d, 'res') for d in dirs if os.path.isdir(os.path.join(d, 'res'))]
    packages = []
    for d in dirs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
            if p and p.group(1) not in packages and p.group(1) != APP_PACKAGE:
                packages.append(p.group(1))
    packages += [p for p in CODE_PACKAGES if p not in packages]
    apk = os.path.join(TARGET, 'resources.ap_')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    if not os.path.exists(apk) or newest([RES, ASSETS, MANIFEST, __file__, os.path.join(TARGET, 'aars')]) > os.path.getmtime(apk):
        os.makedirs(gen, exist_ok=True)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', RES]
        for r in res_dirs:
            cmd += ['-S', r]
        if os.path.isdir(ASSETS):
            cmd += ['-A', ASSETS]
        cmd += ['--extra-packages', ':'.join(packages), '-I', FRAMEWORK, '-J', gen, '-F', apk]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit('aapt failed')
    config = os.path.join(TARGET, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, apk, APP_PACKAGE))

    native = os.path.join(TARGET, 'native')
    if not os.path.exists(os.path.join(native, 'libcldb.so')) or \
            newest([os.path.join(ROOT, 'stubs', 'native')]) > os.path.getmtime(os.path.join(native, 'libcldb.so')):
        subprocess.run(['sh', os.path.join(ROOT, 'stubs', 'native', 'build.sh'), native], check=True)


if __name__ == '__main__':
    main()
