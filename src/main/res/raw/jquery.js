/* Small stand-in for jQuery, injected by FPImportWebView when a page has none. It defines
   window.jQuery / window.$ with the few calls import steps use: selecting elements (CSS
   selectors), reading them and a plain ajax request. It is not the jQuery library. */
(function (w, d) {
  if (w.jQuery) { return; }
  function Q(list) { this.length = list.length; for (var i = 0; i < list.length; i++) { this[i] = list[i]; } }
  function $(sel, ctx) {
    if (sel instanceof Q) { return sel; }
    if (typeof sel === 'function') { if (d.readyState !== 'loading') { sel($); } else { d.addEventListener('DOMContentLoaded', function () { sel($); }); } return new Q([]); }
    if (typeof sel !== 'string') { return new Q(sel ? (sel.length !== undefined && sel !== w ? sel : [sel]) : []); }
    var root = ctx ? $(ctx) : new Q([d]), out = [];
    root.each(function () { var f = this.querySelectorAll(sel); for (var i = 0; i < f.length; i++) { if (out.indexOf(f[i]) < 0) { out.push(f[i]); } } });
    return new Q(out);
  }
  Q.prototype = {
    each: function (fn) { for (var i = 0; i < this.length; i++) { if (fn.call(this[i], i, this[i]) === false) { break; } } return this; },
    toArray: function () { return Array.prototype.slice.call(this); },
    eq: function (i) { return new Q(this[i < 0 ? this.length + i : i] ? [this[i < 0 ? this.length + i : i]] : []); },
    first: function () { return this.eq(0); },
    get: function (i) { return i === undefined ? this.toArray() : this[i]; },
    find: function (sel) { return $(sel, this); },
    text: function (v) { if (v === undefined) { var s = ''; this.each(function () { s += this.textContent; }); return s; } return this.each(function () { this.textContent = v; }); },
    html: function (v) { if (v === undefined) { return this[0] ? this[0].innerHTML : undefined; } return this.each(function () { this.innerHTML = v; }); },
    val: function (v) { if (v === undefined) { return this[0] ? this[0].value : undefined; } return this.each(function () { this.value = v; }); },
    attr: function (n, v) { if (v === undefined) { return this[0] ? this[0].getAttribute(n) : undefined; } return this.each(function () { this.setAttribute(n, v); }); },
    click: function () { return this.each(function () { this.click(); }); },
    submit: function () { return this.each(function () { this.submit(); }); }
  };
  $.fn = Q.prototype;
  $.each = function (o, fn) {
    if (o && o.length !== undefined) { for (var i = 0; i < o.length; i++) { if (fn.call(o[i], i, o[i]) === false) { break; } } }
    else { for (var k in o) { if (fn.call(o[k], k, o[k]) === false) { break; } } }
    return o;
  };
  $.param = function (o) { var p = []; for (var k in o) { p.push(encodeURIComponent(k) + '=' + encodeURIComponent(o[k])); } return p.join('&'); };
  $.ajax = function (opt) {
    var x = new XMLHttpRequest(), type = (opt.type || opt.method || 'GET').toUpperCase();
    var data = opt.data && typeof opt.data !== 'string' ? $.param(opt.data) : opt.data;
    var url = opt.url;
    if (type === 'GET' && data) { url += (url.indexOf('?') < 0 ? '?' : '&') + data; data = null; }
    x.open(type, url, true);
    x.withCredentials = true;
    if (data) { x.setRequestHeader('Content-Type', opt.contentType || 'application/x-www-form-urlencoded'); }
    x.onload = function () {
      var r = x.responseText;
      if (x.status >= 200 && x.status < 300) {
        if (opt.dataType === 'json') { try { r = JSON.parse(r); } catch (e) { if (opt.error) { opt.error(x, 'parsererror', e); } return; } }
        if (opt.success) { opt.success(r, 'success', x); }
      } else if (opt.error) { opt.error(x, 'error', x.statusText); }
      if (opt.complete) { opt.complete(x); }
    };
    x.onerror = function () { if (opt.error) { opt.error(x, 'error', ''); } if (opt.complete) { opt.complete(x); } };
    x.send(data || null);
    return x;
  };
  $.get = function (url, data, success, dataType) { if (typeof data === 'function') { dataType = success; success = data; data = null; } return $.ajax({ url: url, data: data, success: success, dataType: dataType }); };
  $.post = function (url, data, success, dataType) { return $.ajax({ url: url, type: 'POST', data: data, success: success, dataType: dataType }); };
  $.getJSON = function (url, data, success) { return $.get(url, data, success, 'json'); };
  w.jQuery = w.$ = $;
})(window, document);
