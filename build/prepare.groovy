// Build step run by gmavenplus in phase initialize (see pom.xml):
// 1. unpacks every resolved AAR under target/aars, mends its resources for aapt v1, and swaps the AAR
//    in the project's resolved artifacts for jar artifacts (classes.jar and libs/*.jar), same scope;
// 2. copies src/main/java and stubs/ to target/included-sources, less the files named in build/excluded-files.txt;
// 3. runs aapt over src/main/res and the AARs' res, making the R classes and target/resources.ap_;
// 4. writes com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
aarRoot.mkdirs()

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs() }
            else { out.parentFile.mkdirs(); out.withOutputStream { os -> os << z.getInputStream(e) } }
        }
    }
}

// aapt v1 cannot read a few newer forms in library resources
def mendRes = { File resDir ->
    resDir.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def orig = text
        if (f.parentFile.name.startsWith('values')) {
            text = text.replaceAll(/<attr\b[^>]*name="android:[^"]+"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
            text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        } else {
            text = text.replace('"@id/', '"@+id/')
        }
        if (text != orig) f.setText(text, 'UTF-8')
    }
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resDirs = []
def supportResDirs = []
// the app's other R packages, one a line in build/r-packages.txt
def packages = new LinkedHashSet(new File(base, 'build/r-packages.txt').readLines()*.trim().findAll { it && !it.startsWith('#') })
def swapped = new LinkedHashSet()
project.artifacts.each { a ->
    if (a.type != 'aar') { swapped << a; return }
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) mendRes(res)
        done.text = 'ok'
    }
    def jars = []
    if (new File(dir, 'classes.jar').isFile()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
    jars.eachWithIndex { File j, int i ->
        def na = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar',
                i == 0 ? null : 'lib-' + j.name.replace('.jar', ''), jarHandler)
        na.file = j
        na.dependencyTrail = a.dependencyTrail
        swapped << na
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        // the old support library repeats androidx's attributes: its R is made from androidx's resources and
        // from its own that no other set defines (below)
        if (a.groupId != 'com.android.support') resDirs << res else supportResDirs << res
        def manifest = new File(dir, 'AndroidManifest.xml')
        if (manifest.isFile()) {
            def m = (manifest.text =~ /package="([^"]+)"/)
            if (m.find()) packages << m.group(1)
        }
    }
}
project.setResolvedArtifacts(swapped)

// sources in the build
def excluded = new HashSet()
def exFile = new File(base, 'build/excluded-files.txt')
if (exFile.isFile()) exFile.eachLine { l -> l = l.trim(); if (l && !l.startsWith('#')) excluded << l }
// classes of files taken out of the build must not linger: every build compiles from a clean output
new File(project.build.outputDirectory).deleteDir()
def included = new File(project.properties['included.sources'])
included.deleteDir(); included.mkdirs()
int copied = 0
[new File(base, 'src/main/java'), new File(base, 'stubs')].each { root ->
    if (!root.isDirectory()) return
    root.eachFileRecurse { f ->
        if (!f.isFile()) return
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (root.name == 'java' && excluded.contains(rel)) return
        def out = new File(included, rel)
        out.parentFile.mkdirs()
        out.bytes = f.bytes
        copied++
    }
}
log.info("included sources: ${copied} files (${excluded.size()} left out by build/excluded-files.txt)")

// the app's own modules ask for R (and Butterknife's R2, a copy of R) in their own packages
def javaRoot = new File(base, 'src/main/java')
def r2Packages = new TreeSet()
javaRoot.eachFileRecurse { f ->
    if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    (f.getText('UTF-8') =~ /(?m)^import\s+(co\.evterix\.[\w.]+)\.(R2?)\b/).each { m ->
        if (m[1] == 'co.evterix.app') return
        packages << m[1]
        if (m[2] == 'R2' && !new File(javaRoot, m[1].replace('.', '/') + '/R2.java').exists()) r2Packages << m[1]
    }
}

// resources
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
// The old support library's own resources, those that no other resource set defines under the same type
// and name (uCrop's UCropActivity reads them through the support R), go in after the others.
def dom = { File f -> javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f) }
def valueKey = { org.w3c.dom.Element e ->
    def t = e.tagName == 'item' ? e.getAttribute('type') : (e.tagName.endsWith('-array') ? 'array' : e.tagName)
    t + '/' + e.getAttribute('name')
}
def elements = { org.w3c.dom.Document d ->
    def nodes = d.documentElement.childNodes
    (0..<nodes.length).collect { nodes.item(it) }.findAll { it instanceof org.w3c.dom.Element && it.getAttribute('name') }
}
def fileKey = { File f -> f.parentFile.name.split('-')[0] + '/' + f.name.replaceAll(/(\.9)?\.[^.]+$/, '') }
def resKeys = { File dir ->
    def keys = new HashSet()
    dir.eachFileRecurse { f ->
        if (!f.isFile()) return
        if (f.parentFile.name.startsWith('values')) elements(dom(f)).each { keys << valueKey(it) }
        else keys << fileKey(f)
    }
    keys
}
def known = new HashSet()
(resDirs + [new File(base, 'src/main/res')]).each { if (it.isDirectory()) known.addAll(resKeys(it)) }
supportResDirs.eachWithIndex { File res, int i ->
    def out = new File(target, "support-res/$i")
    out.deleteDir()
    res.eachFileRecurse { f ->
        if (!f.isFile()) return
        def copy = new File(out, res.toPath().relativize(f.toPath()).toString())
        if (f.parentFile.name.startsWith('values')) {
            def d = dom(f)
            def kept = elements(d).findAll { !(it.tagName in ['attr', 'declare-styleable']) && !known.contains(valueKey(it)) }
            if (!kept) return
            elements(d).findAll { !(it in kept) }.each { it.parentNode.removeChild(it) }
            copy.parentFile.mkdirs()
            javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                    .transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(copy))
        } else if (!known.contains(fileKey(f))) {
            copy.parentFile.mkdirs()
            copy.bytes = f.bytes
        }
    }
    if (out.isDirectory()) { known.addAll(resKeys(out)); resDirs << out }
}

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '--custom-package', 'co.evterix.app']
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path,
        '--extra-packages', packages.join(':'), '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuilder(), out = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    log.error(err.toString())
    throw new RuntimeException('aapt failed')
}
r2Packages.each { p ->
    def dir = new File(rDir, p.replace('.', '/'))
    new File(dir, 'R2.java').text = new File(dir, 'R.java').text.replaceFirst(/public final class R\b/, 'public final class R2')
}
project.addCompileSourceRoot(rDir.path)

// Robolectric finds the resources through this file on the test class path
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_resource_apk=${apk.absolutePath}
android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=co.evterix.app
"""
