#!/usr/bin/env python3
"""Does for Maven what the Android Gradle plugin does for an app.

Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
target/classes), rewrites the resource syntax that Debian's aapt (v1) can't read, runs aapt for
R.java (the app's and each library's) and the resource APK, and writes the test_config.properties
that Robolectric reads for the manifest and resources.
"""
import glob, os, re, shutil, subprocess, zipfile

os.chdir(os.path.dirname(os.path.abspath(__file__)))
target = 'target'
unpacked = os.path.join(target, 'aar-unpacked')
generated = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'speech.ap_')
for d in (unpacked, generated):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def rewrite(path, change):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = change(text)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def fix_values(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = text.replace('<id name=', '<item type="id" name=')
    text = re.sub(r'<attr ([^>]*)>', lambda m: '<attr %s>' % re.sub(r'\s*format="[^"]*"', '', m.group(1))
                  if 'name="android:' in m.group(1) else m.group(0), text)
    return re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)


def fix_layout(text, macros):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    return text.replace('"@id/', '"@+id/')


resources, packages = ['-S', 'src/main/res'], []
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    zipfile.ZipFile(aar).extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            zipfile.ZipFile(jar).extractall(os.path.join(target, 'classes'))
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        macros = {}
        xmls = glob.glob(os.path.join(res, '*', '*.xml'))
        for xml in xmls:
            with open(xml, encoding='utf-8') as f:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
        for xml in xmls:
            values = os.path.basename(os.path.dirname(xml)).startswith('values')
            rewrite(xml, lambda text: (fix_values if values else fix_layout)(text, macros))
        resources += ['-S', res]
    r_txt = os.path.join(out, 'R.txt')
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
                '-M', 'src/main/AndroidManifest.xml'] + resources +
               ['-A', 'src/main/assets', '-I', os.path.join(target, 'android-framework.jar'),
                '--extra-packages', ':'.join(packages), '-J', generated, '-F', apk], check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.renrito.speech\n'
            % (os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath(apk)))
